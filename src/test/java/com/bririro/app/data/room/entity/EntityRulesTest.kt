/*
 * Checks rules derived from two entity rows: the played fraction and the barely-started and
 * finished flags of a watch-progress row, and when a metadata row counts as high confidence.
 */
package com.bririro.app.data.room.entity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EntityRulesTest {
    /**
     * Builds a watch-progress row in which only the last two arguments, position and duration in
     * milliseconds, vary between calls.
     */
    private fun progress(positionMs: Long, durationMs: Long) = WatchProgressEntity(1, 1, 1, "c", "d", "f", 1, "1 B", 60, "1:00", 1, 1,
        "video/mp4", 1, null, null, "r", "u", positionMs, durationMs)

    @Test
    fun `watch progress is a clamped fraction that marks barely started and finished`() {
        assertEquals(0.75f, progress(45_000, 60_000).progress, 0f)
        // A zero duration gives 0 rather than dividing by zero.
        assertEquals(0f, progress(45_000, 0).progress, 0f)
        // 9 s of 300 s and 12 s of 1,200 s count as barely started; 20 s of 300 s does not.
        assertEquals(listOf(true, true, false), listOf(progress(9_000, 300_000), progress(12_000, 1_200_000), progress(20_000, 300_000)).map { it.isBarelyStarted })
        // 95 % counts as finished, and so does a position past the duration (200 %); 94 % does
        // not.
        assertEquals(listOf(true, true, false), listOf(progress(95_000, 100_000), progress(200_000, 100_000), progress(94_000, 100_000)).map { it.isFinished })
    }

    @Test
    fun `metadata without a score or with 70 or more counts as high confidence`() {
        val meta = MetadataEntity(1, 1, "t", null, "o", null, null, null, 0f, 0, 0f, "", "", null, null)
        // A confidence of 0 is treated as having no score, so it passes; 69 fails and 70 passes.
        assertEquals(listOf(true, false, true), listOf(0, 69, 70).map { meta.copy(confidence = it).isHighConfidence() })
    }
}
