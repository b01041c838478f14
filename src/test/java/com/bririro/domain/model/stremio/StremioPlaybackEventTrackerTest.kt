/*
 * Tests the tracker that turns player samples into Stremio start, pause and stop events. One
 * tracker is shared by the steps of a test; JUnit builds a new instance for each test method, so
 * each test starts from an empty tracker.
 */
package com.bririro.domain.model.stremio

import org.junit.Assert.assertEquals
import org.junit.Test

class StremioPlaybackEventTrackerTest {
    private val a = StremioPlaybackIdentity(StremioMediaType.MOVIE, "tt1", "s1")
    private val b = StremioPlaybackIdentity(StremioMediaType.SERIES, "tt2:1:1", "s1")
    private val tracker = StremioPlaybackEventTracker()
    private val none = emptyList<Pair<String, Long>>()

    /**
     * Feeds one sample with a fixed duration of 100,000 ms and reduces the returned events to
     * action and position pairs.
     */
    private fun step(id: StremioPlaybackIdentity?, pos: Long, at: Long, playing: Boolean = true, ready: Boolean = true, ended: Boolean = false, speed: Float = 1f) =
        tracker.update(id, pos, 100_000, playing, ready, ended, at, speed).map { it.action to it.positionMs }

    private fun close() = tracker.close().map { it.action to it.positionMs }

    @Test
    fun `reports start, pause, resume, seek and a final stop`() {
        // Nothing is reported until the player is actually playing.
        assertEquals(none, step(a, 0, 0, playing = false))
        assertEquals(listOf("start" to 0L), step(a, 0, 0))
        // The position advanced 1,000 ms in 1,000 ms of wall time, so there is no seek and no
        // event.
        assertEquals(none, step(a, 1_000, 1_000))
        assertEquals(listOf("pause" to 1_500L), step(a, 1_500, 1_500, playing = false))
        // Playing again after a pause reports start.
        assertEquals(listOf("start" to 1_500L), step(a, 1_500, 9_000))
        // The position jumped 58,500 ms in 1,000 ms of wall time, so this counts as a seek and is
        // reported as start at the new position.
        assertEquals(listOf("start" to 60_000L), step(a, 60_000, 10_000))
        assertEquals(listOf("stop" to 60_000L), close())
        // Once closed, a second close emits nothing.
        assertEquals(none, close())
    }

    @Test
    fun `a new item stops the old one at its last position, an end stops at the current one`() {
        step(a, 5_000, 0)
        // The old item stops at its last position, 5,000, and the new one starts at 0.
        assertEquals(listOf("stop" to 5_000L, "start" to 0L), step(b, 0, 1_000))
        // An ended sample stops at its own position, so the later close is silent.
        assertEquals(listOf("stop" to 7_000L), step(b, 7_000, 2_000, ended = true))
        assertEquals(none, close())
        step(a, 0, 3_000)
        // A null identity stops the current item.
        assertEquals(listOf("stop" to 0L), step(null, 0, 4_000))
    }

    @Test
    fun `seek detection follows the speed and restarts from a buffering sample`() {
        step(a, 0, 0)
        // At speed 1.5, 10,000 ms of wall time should advance 15,000 ms, which matches, so no seek
        // is reported.
        assertEquals(none, step(a, 15_000, 10_000, speed = 1.5f))
        // The sample that is not ready becomes the new reference point, so the next 1,000 ms gain
        // over 1,000 ms is measured from it.
        assertEquals(none, step(a, 15_000, 20_000, ready = false))
        assertEquals(none, step(a, 16_000, 21_000))
        // A negative position and duration are written as 0 in the extras.
        assertEquals(listOf("action" to "pause", "currentTime" to "0", "duration" to "0"),
            StremioPlaybackEvent(a, "pause", -5, -1).extras())
    }
}
