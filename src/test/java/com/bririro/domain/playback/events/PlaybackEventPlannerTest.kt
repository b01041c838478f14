/*
 * Tests the planner that turns playback observations into session events. Each observation carries
 * a generation, the media, a phase, a position, a fixed duration of 100,000 ms and a time. The
 * planner opens a session on the first play, numbers its events from 1, reports progress on an
 * interval, and closes the session on stop, on end, or when a newer generation arrives. Session
 * ids come from the supplied generator, here id1, id2 and so on.
 */
package com.bririro.domain.playback.events

import com.bririro.domain.playback.events.PlaybackEventPhase.ENDED
import com.bririro.domain.playback.events.PlaybackEventPhase.PAUSED
import com.bririro.domain.playback.events.PlaybackEventPhase.PLAYING
import com.bririro.domain.playback.events.PlaybackEventPhase.STOPPED
import com.bririro.domain.playback.events.PlaybackEventType.PAUSE
import com.bririro.domain.playback.events.PlaybackEventType.PROGRESS
import com.bririro.domain.playback.events.PlaybackEventType.RESUME
import com.bririro.domain.playback.events.PlaybackEventType.START
import com.bririro.domain.playback.events.PlaybackEventType.STOP
import com.bririro.domain.playback.events.PlaybackEventType.WATCHED
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PlaybackEventPlannerTest {
    private val movie = PlaybackMedia(PlaybackMediaType.MOVIE, "Film")
    /**
     * The counter is shared by every planner built within one test, so ids stay distinct across
     * them.
     */
    private var ids = 0
    private fun planner(policy: PlaybackEventPolicy = PlaybackEventPolicy()) = PlaybackEventPlanner(policy) { "id${++ids}" }

    /**
     * The position defaults to the time, so plain playing observations model real-time play; jump
     * marks a seek.
     */
    private fun obs(phase: PlaybackEventPhase, at: Long, pos: Long = at, gen: Long = 1, media: PlaybackMedia = movie, jump: Boolean = false) =
        PlaybackObservation(gen, media, phase, pos, 100_000L, at, Instant.ofEpochMilli(at), jump)

    private fun PlaybackEventPlanner.types(o: PlaybackObservation) = observe(o).map { it.event }

    @Test
    fun `a session runs start, progress, pause, resume and stop in sequence`() {
        val p = planner()
        // Start comes at 0 and nothing at 10,000. Progress comes at 30,000, pause at 31,000,
        // nothing for the paused sample at 40,000, resume at 50,000 and stop at 51,000.
        val events = listOf(obs(PLAYING, 0), obs(PLAYING, 10_000), obs(PLAYING, 30_000), obs(PAUSED, 31_000),
            obs(PAUSED, 40_000, pos = 31_000), obs(PLAYING, 50_000, pos = 31_000), obs(STOPPED, 51_000, pos = 32_000))
            .flatMap(p::observe)
        assertEquals(listOf(START, PROGRESS, PAUSE, RESUME, STOP), events.map { it.event })
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), events.map { it.sequence })
        assertEquals(1, events.map { it.sessionId }.distinct().size)
        // 30,000 of 100,000 is 30 %.
        assertEquals(30.0, events[1].progressPercent!!, 0.0)
        // paused time does not count as played
        assertEquals(32_000L, events.last().playedMs)
        assertEquals(PlaybackStopReason.USER, events.last().stopReason)
        // a closed session takes no more input of its generation
        assertEquals(emptyList<PlaybackEventType>(), p.types(obs(PLAYING, 52_000)))
    }

    @Test
    fun `watched fires once after forward play, and only forward play counts`() {
        val p = planner()
        // The session opens at position 10,000.
        p.observe(obs(PLAYING, 0, pos = 10_000))
        // A move backwards reports nothing and adds no played time.
        assertEquals(emptyList<PlaybackEventType>(), p.types(obs(PLAYING, 5_000, pos = 2_000)))
        // A jump to 95,000 that is marked as a seek is not counted as play.
        assertEquals(emptyList<PlaybackEventType>(), p.types(obs(PLAYING, 6_000, pos = 95_000, jump = true)))
        // Only the 24,000 ms from 6,000 to 30,000, in which the position moved forward, counts as
        // played. Watched comes before progress in the same batch.
        val batch = p.observe(obs(PLAYING, 30_000, pos = 96_000))
        assertEquals(listOf(WATCHED, PROGRESS), batch.map { it.event })
        assertEquals(24_000L, batch[0].playedMs)
        assertTrue(batch[0].watched)
        // Watched is not repeated, and no new progress is due 1,000 ms later.
        assertEquals(emptyList<PlaybackEventType>(), p.types(obs(PLAYING, 31_000, pos = 97_000)))
        // Ended produces a single stop with reason COMPLETED, still flagged as watched.
        val end = p.observe(obs(ENDED, 32_000, pos = 98_000)).single()
        assertEquals(PlaybackStopReason.COMPLETED, end.stopReason)
        assertTrue(end.watched)
    }

    @Test
    fun `live media report played time, never watched, and a zero interval disables progress`() {
        val live = PlaybackMedia(PlaybackMediaType.LIVE, "News")
        val p = planner()
        p.observe(obs(PLAYING, 0, pos = 5_000_000, media = live))
        // For live media the reported position is the played time, 30,000, not the stream
        // position, and there is no duration.
        val progress = p.observe(obs(PLAYING, 30_000, pos = 5_030_000, media = live)).single()
        assertEquals(PROGRESS, progress.event)
        assertEquals(30_000L, progress.positionMs)
        assertNull(progress.durationMs)
        assertFalse(progress.watched)

        // An interval of 0 turns progress events off entirely.
        val quiet = planner(PlaybackEventPolicy(progressIntervalMs = 0L))
        quiet.observe(obs(PLAYING, 0))
        assertEquals(emptyList<PlaybackEventType>(), quiet.types(obs(PLAYING, 60_000)))
    }

    @Test
    fun `a new generation replaces the open session and older input is dropped`() {
        val p = planner()
        val first = p.observe(obs(PLAYING, 0)).single()
        p.observe(obs(PLAYING, 5_000))
        // The generation 2 observation closes the generation 1 session before it opens its own.
        val swap = p.observe(obs(PLAYING, 6_000, pos = 0, gen = 2))
        assertEquals(listOf(STOP, START), swap.map { it.event })
        // The stop keeps the old session id and takes its next sequence, 2, with the last known
        // position of 5,000 but the time of the replacing observation.
        assertEquals(first.sessionId, swap[0].sessionId)
        assertEquals(2L, swap[0].sequence)
        assertEquals(PlaybackStopReason.REPLACED, swap[0].stopReason)
        assertEquals(5_000L, swap[0].positionMs)
        assertEquals(Instant.ofEpochMilli(6_000), swap[0].timestamp)
        // The new session has a new id and its sequence restarts at 1.
        assertTrue(swap[1].sessionId != first.sessionId && swap[1].sequence == 1L)
        // Input from generation 1 is dropped, and so is generation 2 input older than 6,000.
        assertEquals(emptyList<PlaybackEventType>(), p.types(obs(PLAYING, 7_000, gen = 1)))
        assertEquals(emptyList<PlaybackEventType>(), p.types(obs(PLAYING, 5_500, gen = 2)))

        // a stop before any start closes the session silently
        val q = planner()
        assertEquals(emptyList<PlaybackEventType>(), q.types(obs(STOPPED, 0)))
        // After that silent close, play in the same generation is ignored too.
        assertEquals(emptyList<PlaybackEventType>(), q.types(obs(PLAYING, 1_000)))
    }

    @Test
    fun `a destination prints neither its address nor its header value`() {
        val text = PlaybackWebhookDestination(url = "https://hook.example/secret", headerValue = "token123").toString()
        // toString must show neither the URL path nor the header value.
        assertFalse(text.contains("secret") || text.contains("token123"))
    }
}
