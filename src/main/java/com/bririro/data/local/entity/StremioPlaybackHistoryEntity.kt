/*
 * Room row holding playback progress for one Stremio item: resume position, total duration,
 * watched flag and last-watched time, plus a catalog origin key and an optional stream origin key.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * contentKey is the primary key, so each item has at most one history row; dismissedAtMs defaults
 * to 0.
 */
@Entity(tableName = "stremio_playback_history")
data class StremioPlaybackHistoryEntity(
    @PrimaryKey val contentKey: String,
    val mediaType: String,
    val exactVideoId: String,
    val parentSeriesId: String?,
    val title: String,
    val posterUrl: String?,
    val resumePositionMs: Long,
    val totalDurationMs: Long,
    val isWatched: Boolean,
    val lastWatchedAt: Long,
    val catalogOriginKey: String,
    val streamOriginKeyHint: String?,
    val dismissedAtMs: Long = 0L
)
