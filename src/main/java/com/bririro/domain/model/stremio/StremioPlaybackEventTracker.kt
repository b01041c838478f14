/*
 * Turns successive player samples into start, pause and stop events. update must be called with
 * each sample in time order and compares it with the stored previous sample; close clears that
 * sample and emits a final stop.
 */
package com.bririro.domain.model.stremio

import kotlin.math.abs

/** Emits start/pause/stop events from sampled player state. */
class StremioPlaybackEventTracker {
    /**
     * Null until a ready, playing sample arrives, and again after any stop.
     */
    private var previous: Sample? = null

    fun update(
        identity: StremioPlaybackIdentity?,
        positionMs: Long,
        durationMs: Long,
        playing: Boolean,
        ready: Boolean,
        ended: Boolean,
        nowMs: Long,
        speed: Float = 1f
    ): List<StremioPlaybackEvent> {
        val events = mutableListOf<StremioPlaybackEvent>()
        previous?.let { old ->
            if (identity != old.identity || ended) {
                // A changed identity stops the old item at its last known position, while an end
                // stops it at the current one.
                events += StremioPlaybackEvent(old.identity, "stop", if (identity == old.identity) positionMs else old.position, if (identity == old.identity) durationMs else old.duration)
                previous = null
            }
        }
        if (identity == null || ended) return events.toList()
        if (!ready) {
            // While buffering, only position and time are refreshed, so no event fires and seek
            // detection measures from here.
            previous = previous?.copy(position = positionMs, duration = durationMs, sampledAt = nowMs)
            return events.toList()
        }
        val old = previous
        if (old == null) {
            if (!playing) return events.toList()
            events += StremioPlaybackEvent(identity, "start", positionMs, durationMs)
        } else {
            // For example, playing at 1.5x for 1000 ms expects 1500 ms of advance, and a paused
            // sample expects none.
            val expectedAdvance = if (old.playing) (speed.coerceIn(0.1f, 16f) * (nowMs - old.sampledAt).coerceAtLeast(0)).toLong() else 0L
            // A position jump beyond 2 s from the expected advance counts as a seek
            val seeked = abs(positionMs - old.position - expectedAdvance) > 2000L
            if (playing != old.playing || seeked) events += StremioPlaybackEvent(identity, if (playing) "start" else "pause", positionMs, durationMs)
        }
        previous = Sample(identity, positionMs, durationMs, playing, nowMs)
        return events.toList()
    }

    fun close(): List<StremioPlaybackEvent> = previous?.let { previous = null; listOf(StremioPlaybackEvent(it.identity, "stop", it.position, it.duration)) } ?: emptyList()
    data class Sample(val identity: StremioPlaybackIdentity, val position: Long, val duration: Long, val playing: Boolean, val sampledAt: Long)
}
