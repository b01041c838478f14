/*
 * Holds one playback entry's content and video keys, title, resume position, total duration,
 * watched flag and origin keys; series parent, poster and stream hint may be null, and
 * dismissedAtMs defaults to 0.
 */
package com.bririro.domain.manager

data class StremioPlaybackHistoryBackup(
    val contentKey: String,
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
