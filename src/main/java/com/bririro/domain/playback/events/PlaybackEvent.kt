/*
 * Immutable record of one emitted event, ordered within its session by sequence, with position,
 * accumulated played time and watched state at emission.
 */
package com.bririro.domain.playback.events

import java.time.Instant

data class PlaybackEvent(
    val eventId: String,
    val sessionId: String,
    val sequence: Long,
    val event: PlaybackEventType,
    val timestamp: Instant,
    val media: PlaybackMedia,
    val positionMs: Long,
    val durationMs: Long?,
    val playedMs: Long,
    val watched: Boolean,
    val stopReason: PlaybackStopReason? = null
) {
    /**
     * Position as a percentage of a positive duration, clamped to 0..100; e.g. 45_000 of 60_000 ms
     * gives 75.0, while a null or zero duration gives null.
     */
    val progressPercent: Double?
        get() = durationMs
            ?.takeIf { it > 0 }
            ?.let { durationMs ->
                (positionMs.toDouble() / durationMs.toDouble() * 100.0).coerceIn(0.0, 100.0)
            }

    companion object {
        const val SCHEMA_VERSION = 1
    }
}
