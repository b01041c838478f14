package unnamed

import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList

/** Hands each TDLib file object from an updateFile on to the listeners registered for file updates. */
object FileUpdateRegistry {
    val listeners = CopyOnWriteArrayList<(JsonObject) -> Unit>()

    fun dispatch(file: JsonObject) {
        for (listener in listeners) listener(file)
    }
}
