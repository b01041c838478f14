package unnamed

import android.content.Context
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.CastMemberEntity
import java.util.concurrent.ConcurrentHashMap

/**
 * The movie cache: the video files found in the chats ([movies], by id), the metadata the backend
 * identified for them ([metadata], by movie id) and their cast ([cast], by TMDB id). Kept in
 * memory; [save] writes it to the database (media_items, metadata, cast_members).
 */
class MovieStore private constructor(context: Context) {
    private val dao = SVRoomDatabase.getInstance(context).movieDao()
    val movies = ConcurrentHashMap<Long, CachedMovie>()
    val metadata = ConcurrentHashMap<Long, CachedMetadata>()
    val cast = ConcurrentHashMap<Int, List<CachedCastMember>>()

    /** The watchlists by name, each its items by movie id (a new list stays here while it is empty). */
    val itemsByList = ConcurrentHashMap<String, ConcurrentHashMap<Long, WatchlistItem>>()
    val progressById = ConcurrentHashMap<Long, WatchProgress>()

    fun getAllCachedMovies(): List<CachedMovie> = movies.values.toList()
    fun getMetadataForMessage(movieId: Long): CachedMetadata? = metadata[movieId]
    fun saveMetadata(meta: CachedMetadata) { metadata[meta.movieId] = meta }
    fun saveCachedMovie(movie: CachedMovie) { movies[movie.id] = movie }

    /** 'default' first, the other names in ascending order, as the DAO's getWatchlistNames. */
    fun getWatchlistNames(): List<String> = itemsByList.keys.sortedWith(compareBy({ it != "default" }, { it }))
    fun createWatchlist(name: String): Boolean = itemsByList.putIfAbsent(name, ConcurrentHashMap()) == null
    fun deleteWatchlist(name: String): Boolean = itemsByList.remove(name) != null

    fun renameWatchlist(oldName: String, newName: String): Boolean {
        if (itemsByList.containsKey(newName)) return false
        itemsByList[newName] = itemsByList.remove(oldName) ?: return false
        return true
    }

    fun addWatchlistItem(item: WatchlistItem, name: String) {
        itemsByList.getOrPut(name) { ConcurrentHashMap() }[item.movieId] = item
    }

    fun removeWatchlistItem(movieId: Long, name: String) { itemsByList[name]?.remove(movieId) }

    /** In the list [name], or in any list when it is null. */
    fun isInWatchlist(movieId: Long, name: String?): Boolean =
        if (name == null) itemsByList.values.any { it.containsKey(movieId) } else itemsByList[name]?.containsKey(movieId) == true

    /** True when the item was added, false when it was removed. */
    fun toggleWatchlist(item: WatchlistItem, name: String): Boolean {
        if (isInWatchlist(item.movieId, name)) { removeWatchlistItem(item.movieId, name); return false }
        addWatchlistItem(item, name)
        return true
    }

    fun saveWatchProgress(progress: WatchProgress) { progressById[progress.movieId] = progress }
    fun removeWatchProgress(movieId: Long) { progressById.remove(movieId) }
    fun clearAllWatchProgress() = progressById.clear()

    suspend fun save() {
        dao.insertMovies(movies.values.map { it.toEntity() })
        metadata.values.forEach { dao.insertMetadata(it.toEntity()) }
        cast.forEach { (tmdbId, members) ->
            dao.replaceCastMembers(tmdbId, members.map {
                CastMemberEntity(tmdbId = tmdbId, actorId = it.actorId, name = it.name, character = it.character,
                    profilePath = it.profilePath, orderIndex = it.orderIndex)
            })
        }
    }

    companion object {
        @Volatile
        private var instance: MovieStore? = null

        fun getInstance(context: Context): MovieStore =
            instance ?: synchronized(this) {
                instance ?: MovieStore(context.applicationContext).also { instance = it }
            }
    }
}
