package unnamed

import android.content.Context
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.dao.UserLibraryDao
import com.bririro.app.data.room.entity.UserLibraryEntity

/**
 * The user's library of identified files (the user_library table), one shared instance.
 */
class LibraryPool private constructor(context: Context) {
    val userLibraryDao: UserLibraryDao = SVRoomDatabase.getInstance(context).userLibraryDao()

    suspend fun insertAll(entities: List<UserLibraryEntity>) = userLibraryDao.insertAll(entities)

    /**
     * Saves a scan's results and keeps the newest 50 000 rows; an empty list touches nothing.
     */
    suspend fun saveAll(entities: List<UserLibraryEntity>) {
        if (entities.isEmpty()) return
        userLibraryDao.insertAndPurge(entities, 50_000)
    }

    suspend fun count(): Int = userLibraryDao.count()

    companion object {
        @Volatile
        private var instance: LibraryPool? = null

        fun getInstance(context: Context): LibraryPool =
            instance ?: synchronized(this) {
                instance ?: LibraryPool(context.applicationContext).also { instance = it }
            }
    }
}
