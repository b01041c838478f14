package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room treats an id of 0 as unset and generates a key on insert.
 */
@Entity(tableName = "cached_cast_members")
data class CachedCastMember(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val tmdbId: Int,
    val actorId: Int,

    val name: String,
    val character: String,

    val profilePath: String?,

    val orderIndex: Int

)
