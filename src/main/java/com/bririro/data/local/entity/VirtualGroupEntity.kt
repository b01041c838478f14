/*
 * Room table of named category groups, each owned by a provider and scoped to a content type, with
 * an optional emoji, sort position and creation time.
 */
package com.bririro.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.bririro.domain.model.ContentType
import java.util.UUID

/**
 * The provider_id index serves per-provider lookups, and the pair index serves lookups filtered by
 * content type.
 */
@Entity(
    tableName = "virtual_category_groups",
    indices = [Index("provider_id"), Index("provider_id", "content_type")]
)
/**
 * An id of 0 lets Room assign one on insert; createdAt and identityKey defaults are computed on
 * each construction, while copy() keeps them.
 */
data class VirtualGroupEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "provider_id") val providerId: Long,
    val name: String,
    @ColumnInfo(name = "icon_emoji") val iconEmoji: String? = null,
    val position: Int = 0,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "content_type") val contentType: ContentType = ContentType.LIVE,
    // Random unique key by default
    @ColumnInfo(name = "identity_key")
    val identityKey: String = UUID.randomUUID().toString()
)
