/*
 * Pins two rules by example: WorkLogger.createTag puts "WM-" before at most twenty characters of a
 * name, and isHighConfidence holds for confidence 0 and for 70 and up.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class UnnamedRulesTest {
    @Test
    fun `work log tags keep at most twenty characters of the name`() {
        assertEquals("WM-WorkProgressUpdater", WorkLogger.createTag("WorkProgressUpdater"))
        // The name has 22 characters, so its last two are dropped.
        assertEquals("WM-BrdcstRcvrCnstrntTrc", WorkLogger.createTag("BrdcstRcvrCnstrntTrckr"))
    }

    @Test
    fun `cached metadata without a score or with 70 or more counts as high confidence`() {
        val meta = CachedMetadata(1, 1, "t", null, "o", null, null, null, 0f, 0, 0f, "", "", null, null)
        // 69 is the largest score that is not high confidence.
        assertEquals(listOf(true, false, true), listOf(0, 69, 70).map { meta.copy(confidence = it).isHighConfidence() })
    }
}
