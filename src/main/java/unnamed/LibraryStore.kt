package unnamed

import android.content.Context
import com.bririro.app.data.room.SVRoomDatabase

/**
 * Where the app start leaves the application context and the database for the library.
 */
object LibraryStore {
    lateinit var context: Context
    lateinit var database: SVRoomDatabase
}
