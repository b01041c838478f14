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

    /** The rows whose metadata was last refreshed before [cutoff], oldest first, 500 at most. */
    suspend fun getStaleCacheEntries(cutoff: Long): List<UserLibraryEntity> = userLibraryDao.getStaleMetadata(cutoff, 500)

    /**
     * Writes a title's fresh metadata into each of its rows, the TMDB image paths as the app's image
     * URLs; the table keeps no runtime or status.
     */
    suspend fun updateCacheEntry(tmdbId: Int, title: String, posterPath: String?, backdropPath: String?, year: Int?,
                                 rating: Float, genres: String, runtime: Int?, status: String?) =
        userLibraryDao.updateCanonical(tmdbId, title, posterPath?.let { "https://image.tmdb.org/t/p/w500$it" },
            backdropPath?.let { "https://image.tmdb.org/t/p/w780$it" }, year, rating, genres, System.currentTimeMillis())

    companion object {
        @Volatile
        private var instance: LibraryPool? = null

        fun getInstance(context: Context): LibraryPool =
            instance ?: synchronized(this) {
                instance ?: LibraryPool(context.applicationContext).also { instance = it }
            }
    }
}
