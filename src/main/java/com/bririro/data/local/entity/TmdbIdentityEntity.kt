/*
 * Stores, per TMDB id and content type, the canonical provider id and when that pairing was first
 * recorded.
 */
package com.bririro.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.bririro.domain.model.ContentType

/**
 * The composite key gives one row per id and content type, so a numeric id shared across content
 * types gets separate rows.
 */
@Entity(
    tableName = "tmdb_identities",
    primaryKeys = ["tmdb_id", "content_type"],
    indices = [Index("tmdb_id", "content_type")]
)
data class TmdbIdentityEntity(
    @ColumnInfo(name = "tmdb_id") val tmdbId: Long,
    @ColumnInfo(name = "content_type") val contentType: ContentType,
    @ColumnInfo(name = "canonical_provider_id") val canonicalProviderId: Long,
    @ColumnInfo(name = "first_seen_at") val firstSeenAt: Long
)
