/*
 * Planner thresholds; construction fails unless the interval is 0, 15, 30 or 60 s and the watched
 * percent is 50..100.
 */
package com.bririro.domain.playback.events

data class PlaybackEventPolicy(
    val progressIntervalMs: Long = 30_000L,
    val watchedPercent: Int = 90
) {
    init {
        require(progressIntervalMs in setOf(0L, 15_000L, 30_000L, 60_000L))
        require(watchedPercent in 50..100)
    }
}
