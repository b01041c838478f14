/*
 * Keeps one shared MovieStore and the Room watchlist and watch-progress tables in step, so each
 * watchlist or progress change goes through one call. Writes update the store first and then Room,
 * and return the store's result. loadWatchlists copies Room's watchlist rows into the store.
 * backfillGenres and searchByTitle work only on the store's cached movies. The Room database opens
 * lazily, on first DAO use.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.bririro.app.data.SVGenre
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.dao.WatchProgressDao
import com.bririro.app.data.room.dao.WatchlistDao
import com.bririro.app.data.room.entity.WatchlistItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class MovieRepository(private val context: Context) {

    companion object {
        /**
         * Volatile makes a new instance set by one thread visible to the others' unlocked null
         * check.
         */
        @Volatile private var instance: MovieRepository? = null
        fun getInstance(context: Context): MovieRepository =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance. Holding the application context
                // keeps the singleton from pinning an Activity.
                instance ?: MovieRepository(context.applicationContext).also { instance = it }
            }
    }

    val store = MovieStore.getInstance(context)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ── Room databases ──
    private val databaseHelper = lazy { SVRoomDatabase.getInstance(context) }
    /**
     * Both DAOs come from the same lazily opened database, so neither touches Room until first
     * used.
     */
    val watchlistDao: WatchlistDao by lazy { databaseHelper.value.watchlistDao() }
    val watchProgressDao: WatchProgressDao by lazy { databaseHelper.value.watchProgressDao() }

    private val genreIds = mapOf(
        "Action" to 28, "Adventure" to 12, "Animation" to 16, "Comedy" to 35,
        "Crime" to 80, "Documentary" to 99, "Drama" to 18, "Family" to 10751,
        "Fantasy" to 14, "History" to 36, "Horror" to 27, "Music" to 10402,
        "Mystery" to 9648, "Romance" to 10749, "Science Fiction" to 878,
        "TV Movie" to 10770, "Thriller" to 53, "War" to 10752, "Western" to 37
    )

    /**
     * Movies with no metadata, or with no usable ids after both attempts, are left unchanged.
     */
    fun backfillGenres() {
        store.getAllCachedMovies().forEach { cached ->
            val meta = store.getMetadataForMessage(cached.id)
                ?: return@forEach
            var ids = if (meta.genreIds.isNotBlank())
                // Entries that are not integers are dropped, so "28, x,12" yields [28, 12].
                meta.genreIds.split(",").mapNotNull { it.trim().toIntOrNull() }
            else emptyList()
            // Fall back to genre names when no numeric ids could be read
            if (ids.isEmpty() && meta.genres.isNotBlank()) {
                // Names must match a map key exactly after trimming; "Action, Drama" gives [28,
                // 18], while an unknown or differently cased name is skipped.
                ids = meta.genres.split(",").mapNotNull { name -> genreIds[name.trim()] }
                if (ids.isNotEmpty()) {
                    // Writing the derived ids back lets later runs take the numeric path directly.
                    store.saveMetadata(meta.copy(genreIds = ids.joinToString(",")))
                }
            }
            if (ids.isNotEmpty()) {
                val primary = SVGenre.fromGenreIds(ids).name
                // The cached movie is rewritten only when its stored primary genre differs, so
                // repeat runs cause no writes.
                if (cached.primaryGenre != primary) {
                    store.saveCachedMovie(cached.copy(primaryGenre = primary))
                }
            }
        }
    }

    // ── SEARCH ──

    fun searchByTitle(query: String): List<CachedMovie> {
        // Case-insensitive substring match on the display or file name; an empty query matches
        // every movie, because contains("") is true. Results are ordered by displayName using
        // case-sensitive string order.
        val q = query.lowercase()
        return store.getAllCachedMovies().filter {
            it.displayName.lowercase().contains(q) || it.fileName.lowercase().contains(q)
        }.sortedBy { it.displayName }
    }

    // ── WATCHLIST ──

    fun getWatchlistNames(): List<String> = store.getWatchlistNames()

    /** Fills the store's watchlists from Room, where they outlive the process. */
    suspend fun loadWatchlists() {
        for (name in watchlistDao.getWatchlistNames()) {
            watchlistDao.getWatchlist(name).forEach { store.addWatchlistItem(it.toWatchlistItem(), name) }
        }
    }

    fun createWatchlist(name: String): Boolean = store.createWatchlist(name)

    suspend fun deleteWatchlist(name: String): Boolean {
        // The Room delete runs even when the store reports nothing removed; the return value
        // reflects only the store.
        val removed = store.deleteWatchlist(name)
        watchlistDao.deleteWatchlist(name)
        return removed
    }

    suspend fun renameWatchlist(oldName: String, newName: String): Boolean {
        // The Room rename runs whatever the store returns.
        val ok = store.renameWatchlist(oldName, newName)
        watchlistDao.renameWatchlist(oldName, newName)
        return ok
    }

    suspend fun addWatchlistItem(item: WatchlistItem, name: String) {
        store.addWatchlistItem(item, name)
        watchlistDao.insertItem(item.toEntity(name))
    }

    suspend fun moveWatchlistItem(movieId: Long, fromList: String, toList: String) {
        // The item is rebuilt from the moved Room row; if no row with that movieId is found in
        // toList, the store gets nothing added there.
        store.removeWatchlistItem(movieId, fromList)
        watchlistDao.moveItem(movieId, fromList, toList)
        val full = watchlistDao.getWatchlist(toList)
            .find { it.movieId == movieId }?.toWatchlistItem()
        full?.let { store.addWatchlistItem(it, toList) }
    }

    fun isInWatchlist(movieId: Long): Boolean = store.isInWatchlist(movieId, null)

    suspend fun toggleWatchlist(item: WatchlistItem, name: String): Boolean {
        // Room follows the store's answer: true inserts the row for that list, false deletes it.
        val result = store.toggleWatchlist(item, name)
        if (result) {
            watchlistDao.insertItem(item.toEntity(name))
        } else {
            watchlistDao.removeItem(name, item.movieId)
        }
        return result
    }

    // ── WATCH PROGRESS ──
    suspend fun saveWatchProgress(progress: WatchProgress) {
        // Barely started progress leaves the store alone, and finished progress is removed from
        // it, yet both are still written to Room below.
        if (!progress.isBarelyStarted) {
            if (progress.isFinished) {
                store.removeWatchProgress(progress.movieId)
                Log.d("MovieRepository", "Progress finished: ${progress.displayName}")
            } else {
                store.saveWatchProgress(progress)
                Log.d("MovieRepository", "Progress saved: ${progress.displayName} at ${progress.progress}")
            }
        }
        // A Room failure is only logged, so the store change stands and the caller sees no error.
        try {
            withContext(Dispatchers.IO) {
                watchProgressDao.insertProgress(progress.toEntity())
            }
        } catch (e: Exception) {
            Log.e("MovieRepository", "Room watch-progress write failed: ${e.message}")
        }
    }

    /** Wipes watch history from both in-memory and Room storage. */
    suspend fun clearWatchHistory() {
        try {
            // The store is cleared first; if the Room clear throws, the store stays empty while
            // Room keeps its rows.
            store.clearAllWatchProgress()
            withContext(Dispatchers.IO) { watchProgressDao.clearAll() }
        } catch (e: Exception) {
            Log.e("MovieRepository", "Clear watch history failed: ${e.message}")
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // MAPPERS — MovieStore types ↔ Room entities
    // ═══════════════════════════════════════════════════════════════

    private fun WatchlistItemEntity.toWatchlistItem() = WatchlistItem(
        movieId, messageId, chatId, chatTitle, fileName, displayName, fileSize, fileSizeFormatted,
        duration, durationFormatted, width, height, mimeType, videoFileId, thumbnailFileId,
        thumbnailPath, remoteFileId, fileUniqueId, addedAt
    )
}
