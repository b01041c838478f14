/*
 * Holds one saved playback record: resume position, watched state, and the catalog origin it came
 * from.
 */
package com.bririro.domain.model.stremio

/**
 * lastWatchedAt defaults to the clock at construction; dismissedAtMs defaults to zero.
 */
data class StremioPlaybackHistory(
    val contentKey: String,
    val mediaType: String,
    val exactVideoId: String,
    val parentSeriesId: String? = null,
    val title: String,
    val posterUrl: String? = null,
    val resumePositionMs: Long = 0L,
    val totalDurationMs: Long = 0L,
    val watched: Boolean = false,
    val lastWatchedAt: Long = System.currentTimeMillis(),
    val catalogOriginKey: String,
    val streamOriginKeyHint: String? = null,
    val dismissedAtMs: Long = 0L
)
