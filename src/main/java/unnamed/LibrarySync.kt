package unnamed

import com.bririro.app.data.room.SVRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The library's sync as the app's start drives it: its database, started once, on its own scope. */
object LibrarySync {
    lateinit var database: SVRoomDatabase

    @Volatile
    var started: Boolean = false

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
