/*
 * Tests pure helpers of the domain model: keys and ids for category names, the text-size setting
 * and its storage string, manual channel ordering, and frame-rate labels.
 */
package com.bririro.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class DomainModelTest {
    @Test
    fun `equivalent category names share one key and one id at or below the base`() {
        // A name is trimmed and lowercased, and each run of inner whitespace becomes one space.
        assertEquals("news hub", CombinedCategoryIdentity.keyForName("  News \t Hub "))
        assertEquals(CombinedCategoryIdentity.idForName("News Hub"), CombinedCategoryIdentity.idForName(" news   hub"))
        // An empty key gives exactly the base; a key whose hash code is the smallest Int lands
        // 2,147,483,648 below it, which is the farthest case and stays exact in Long.
        assertEquals(-2_000_000_000L, CombinedCategoryIdentity.idForKey(""))
        // "polygenelubricants".hashCode() is Int.MIN_VALUE
        assertEquals(-2_000_000_000L - 2_147_483_648L, CombinedCategoryIdentity.idForKey("polygenelubricants"))
    }

    @Test
    fun `text size resolves by mode and reads back what it stores, and unknown stored modes fall back`() {
        // DEFAULT ignores both the stored scale and the system scale and resolves to 1.
        assertEquals(1f, AppTextSize(AppTextSizeMode.DEFAULT, 1.3f).resolvedScale(1.2f), 0f)
        assertEquals(1.2f, AppTextSize(AppTextSizeMode.SYSTEM).resolvedScale(1.2f), 0f)
        // CUSTOM caps 2 at 1.5, and a NaN scale falls back to 1.
        assertEquals(1.5f, AppTextSize(AppTextSizeMode.CUSTOM, 2f).resolvedScale(1.2f), 0f)
        assertEquals(1f, AppTextSize(AppTextSizeMode.CUSTOM, Float.NaN).resolvedScale(1.2f), 0f)
        val custom = AppTextSize(AppTextSizeMode.CUSTOM, 1.2f)
        // The stored form is the mode name, a colon and the scale.
        assertEquals("CUSTOM:1.2", custom.toStorage())
        assertEquals(custom, AppTextSize.fromStorage(custom.toStorage()))
        // A stored scale out of range is capped on read, so CUSTOM:3 becomes 1.5. SYSTEM with no
        // scale reads back with scale 1.
        assertEquals(AppTextSize(AppTextSizeMode.CUSTOM, 1.5f), AppTextSize.fromStorage("CUSTOM:3"))
        assertEquals(AppTextSize(AppTextSizeMode.SYSTEM, 1f), AppTextSize.fromStorage("SYSTEM"))
        // An unknown mode name and a null string both give the default AppTextSize.
        assertEquals(AppTextSize(), AppTextSize.fromStorage("LARGE:1.2"))
        assertEquals(AppTextSize(), AppTextSize.fromStorage(null))
        // The lowercase name large reads as PRO.
        assertEquals(LiveTvChannelMode.PRO, LiveTvChannelMode.fromStorage("large"))
    }

    @Test
    fun `reconcile keeps known keys in saved order and appends new ones`() {
        val order = LiveChannelOrder(LiveChannelOrderMode.MANUAL, listOf("b", "x", "a"), revision = 4, catalogRevision = "c1")
        // Saved order b, x, a against the current keys a, b, c: x is dropped because it is no
        // longer present, b and a keep their saved order, and c is appended.
        assertEquals(order.copy(manualKeys = listOf("b", "a", "c")), order.reconcile(listOf("a", "b", "c")))
        // Duplicate current keys throw.
        assertThrows(IllegalArgumentException::class.java) { order.reconcile(listOf("a", "a")) }
    }

    @Test
    fun `frame rates print with up to two decimals and no trailing zeros`() {
        assertNull(formatFrameRateLabel(0f))
        // 23.976 rounds to 23.98, and 29.997 rounds to 30.00, which prints as 30; a rate of 0 has
        // no label.
        assertEquals(listOf("24", "23.98", "24.5", "30"), listOf(24f, 23.976f, 24.5f, 29.997f).map { formatFrameRateLabel(it) })
    }
}
