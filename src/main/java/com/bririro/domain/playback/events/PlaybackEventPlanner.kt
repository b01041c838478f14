/*
 * Turns a stream of player observations into ordered events, keeping one mutable session per
 * observation generation. Each observe call first handles a generation change by stopping any open
 * started session as REPLACED and resetting every counter. It then accrues played time and emits
 * START, RESUME or PAUSE transitions, followed by WATCHED, PROGRESS and STOP checks in that order.
 * The event helper stamps each event with the current session id and the next sequence number.
 * Older generations and, within a generation, backward clock times are dropped.
 */
package com.bririro.domain.playback.events

import java.util.UUID

/** Converts valid playback observations (including backward seeks and replays) into non-duplicate domain events. */
class PlaybackEventPlanner(
    private val policy: PlaybackEventPolicy = PlaybackEventPolicy(),
    private val newId: () -> String = { UUID.randomUUID().toString() }
) {
    // Last accepted observation; its generation and clock time gate later calls.
    private var latest: PlaybackObservation? = null
    private var sessionId: String = ""
    private var sequence: Long = 0L
    // started gates every event after START; closed rejects further same-generation input after a
    // stop.
    private var started: Boolean = false
    private var paused: Boolean = false
    private var watched: Boolean = false
    private var closed: Boolean = false
    private var playedMs: Long = 0L
    // Clock time of the last START, RESUME or PROGRESS, from which the progress interval is
    // measured.
    private var lastProgressMs: Long = 0L

    /** Emits zero or one prioritized batch for a same-generation or newer observation. */
    fun observe(observation: PlaybackObservation): List<PlaybackEvent> {
        val previous = latest
        if (previous != null && observation.generation < previous.generation) return emptyList()
        val events = mutableListOf<PlaybackEvent>()
        val sameGeneration = previous?.generation == observation.generation
        if (previous == null || !sameGeneration) {
            // The replacement stop reuses the old observation with the new timestamp, and is
            // numbered in the old session because the reset comes after it.
            if (started && !closed && previous != null) events += event(previous.copy(timestamp = observation.timestamp), PlaybackEventType.STOP, PlaybackStopReason.REPLACED)
            sessionId = newId(); sequence = 0L; started = false; paused = false; watched = false; closed = false; playedMs = 0L; lastProgressMs = observation.elapsedRealtimeMs
        } else {
            if (closed || observation.elapsedRealtimeMs < previous.elapsedRealtimeMs) return emptyList()
            val delta = observation.elapsedRealtimeMs - previous.elapsedRealtimeMs
            // Played time grows only when the prior sample was playing and the position moved
            // forward without a discontinuity; e.g. samples 1_000 ms apart add 1_000, while a
            // backward seek adds nothing.
            if (started && previous.phase == PlaybackEventPhase.PLAYING && !observation.discontinuity && observation.positionMs > previous.positionMs) playedMs += delta
        }
        latest = observation
        when (observation.phase) {
            PlaybackEventPhase.PLAYING -> if (!started) { started = true; lastProgressMs = observation.elapsedRealtimeMs; events += event(observation, PlaybackEventType.START) } else if (paused) { paused = false; lastProgressMs = observation.elapsedRealtimeMs; events += event(observation, PlaybackEventType.RESUME) }
            PlaybackEventPhase.PAUSED -> if (started && !paused) { paused = true; events += event(observation, PlaybackEventType.PAUSE) }
            else -> Unit
        }
        val effectiveDuration = observation.durationMs?.takeIf { it > 0L }
        // WATCHED fires at most once per session, for non-live media with a positive duration;
        // e.g. at 90 percent with a 100_000 ms duration, position 90_000 qualifies.
        if (started && !watched && previous?.generation == observation.generation && previous.phase == PlaybackEventPhase.PLAYING && !observation.discontinuity && observation.positionMs > previous.positionMs && observation.media.type != PlaybackMediaType.LIVE && effectiveDuration != null && observation.positionMs.toDouble() / effectiveDuration * 100.0 >= policy.watchedPercent) { watched = true; events += event(observation, PlaybackEventType.WATCHED) }
        // PROGRESS fires while playing once the interval has passed since the last anchor; an
        // interval of 0 disables it.
        if (started && observation.phase == PlaybackEventPhase.PLAYING && policy.progressIntervalMs > 0L && observation.elapsedRealtimeMs - lastProgressMs >= policy.progressIntervalMs) { lastProgressMs = observation.elapsedRealtimeMs; events += event(observation, PlaybackEventType.PROGRESS) }
        val stopReason = when (observation.phase) { PlaybackEventPhase.STOPPED -> PlaybackStopReason.USER; PlaybackEventPhase.ENDED -> PlaybackStopReason.COMPLETED; PlaybackEventPhase.FAILED -> PlaybackStopReason.ERROR; else -> null }
        // A stop phase closes the session even if it never started, but STOP is emitted only after
        // a START.
        if (stopReason != null) { closed = true; if (started) events += event(observation, PlaybackEventType.STOP, stopReason) }
        return events
    }

    /** Builds the next event of the current session; live media report played time as their position. */
    private fun event(observation: PlaybackObservation, type: PlaybackEventType, reason: PlaybackStopReason? = null): PlaybackEvent {
        val live = observation.media.type == PlaybackMediaType.LIVE
        // Live events report playedMs as their position and omit the duration; a negative non-live
        // position is clamped to zero.
        return PlaybackEvent(newId(), sessionId, ++sequence, type, observation.timestamp, observation.media, if (live) playedMs else observation.positionMs.coerceAtLeast(0L), observation.durationMs?.takeIf { it > 0L && !live }, playedMs, watched, reason)
    }
}
