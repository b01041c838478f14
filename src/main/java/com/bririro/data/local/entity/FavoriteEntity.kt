/*
 * Room table of favorites: the unique index lets each content id and type appear once per
 * provider, across all groups, with position giving the order within a group.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.bririro.domain.model.ContentType

/**
 * Favorite entity for user's favorites.
 */
@Entity(
    tableName = "favorites",
    indices = [
        Index("providerId", "contentId", "contentType", unique = true),
        Index("providerId"),
        Index("contentType"),
        Index("groupKey", "position"),
    ]
)
/**
 * groupKey copies groupId, or 0 when it is null, only at construction, so copy(groupId = 5) keeps
 * the old groupKey unless groupKey is passed too.
 */
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val providerId: Long,
    val contentId: Long,
    val contentType: ContentType,
    val position: Int = 0,
    val groupId: Long? = null,
    val groupKey: Long = groupId ?: 0L,
    val addedAt: Long = System.currentTimeMillis(),
)
