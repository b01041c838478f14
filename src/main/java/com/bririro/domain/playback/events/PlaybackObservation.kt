/*
 * One playback snapshot: generation, media, phase, position, optional duration, two time readings
 * and a discontinuity flag.
 */
package com.bririro.domain.playback.events

import java.time.Instant

data class PlaybackObservation(
    val generation: Long,
    val media: PlaybackMedia,
    val phase: PlaybackEventPhase,
    val positionMs: Long,
    val durationMs: Long?,
    val elapsedRealtimeMs: Long,
    val timestamp: Instant,
    val discontinuity: Boolean = false
)
