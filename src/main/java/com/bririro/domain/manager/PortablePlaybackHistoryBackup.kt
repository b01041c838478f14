/*
 * Records one content item's playback history for backup, keyed by a portable content reference.
 */
package com.bririro.domain.manager

/**
 * The defaults describe a single in-progress view at position zero, and season and episode stay
 * null unless given.
 */
data class PortablePlaybackHistoryBackup(
    val content: PortableContentReference,
    val resumePositionMs: Long = 0L,
    val totalDurationMs: Long = 0L,
    val lastWatchedAt: Long = 0L,
    val watchCount: Int = 1,
    val watchedStatus: String = "IN_PROGRESS",
    val posterUrl: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null
)
