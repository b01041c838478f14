package com.bririro.app.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The tmdbId index is not unique: one title has many rows, one per cast member, ranked by
 * orderIndex.
 */
@Entity(
    tableName = "cast_members",
    indices = [Index(value = ["tmdb_id"])]
)
/**
 * id 0 lets Room assign the key on insert.
 */
data class CastMemberEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,            // Local DB ID
    @ColumnInfo(name = "tmdb_id") val tmdbId: Int,                // TMDB Media ID
    @ColumnInfo(name = "actor_id") val actorId: Int,              // TMDB actor ID
    val name: String,                                             // Actor's name
    val character: String,                                        // Character/role
    @ColumnInfo(name = "profile_path") val profilePath: String?,  // Actor's headshot URL
    @ColumnInfo(name = "order_index") val orderIndex: Int         // Order in the cast list (for top-billing cast)
)
