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
