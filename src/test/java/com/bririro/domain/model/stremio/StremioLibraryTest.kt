/*
 * Tests the settings-map keys for Stremio library, watched, followed and notification entries, and
 * reading the followed time of one item back from such a map.
 */
package com.bririro.domain.model.stremio

import com.bririro.domain.model.stremio.StremioMediaType.Companion.MOVIE
import com.bririro.domain.model.stremio.StremioMediaType.Companion.SERIES
import com.bririro.domain.model.stremio.StremioMediaType.Companion.UNKNOWN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class StremioLibraryTest {
    @Test
    fun `a library key decodes back to its type and id, other keys to null`() {
        val id = "tt1:odd\u0000id"
        val key = stremioLibraryKey(SERIES, id)
        // The encoded part after the prefix holds no colon, so an id containing colons and a NUL
        // character survives the round trip.
        assertFalse(key.removePrefix("__library:").contains(':'))
        assertEquals(SERIES to id, decodeStremioLibraryKey(key))
        // A watched key, undecodable percent escapes, a blank id and the UNKNOWN type each decode
        // to null.
        listOf(stremioWatchedKey(MOVIE, "tt1"), "__library:%%%", stremioLibraryKey(MOVIE, " "), stremioLibraryKey(UNKNOWN, "tt1"))
            .forEach { assertNull(it, decodeStremioLibraryKey(it)) }
    }

    @Test
    fun `followed-at reads the flagged timestamp of that item only`() {
        val settings = linkedMapOf(
            stremioFollowedKey(SERIES, "tt1", 100) to true,
            stremioFollowedKey(SERIES, "tt1", 200) to false,
            stremioFollowedKey(SERIES, "tt12", 300) to true,
            stremioFollowedKey(MOVIE, "tt1", 400) to true,
            stremioNotificationsKey(SERIES, "tt1") to true,
        )
        // For series tt1, the followed key at 100 is true and the one at 200 is false, so 100
        // wins; tt12 and the movie entry share a prefix or an id but are not mixed in.
        assertEquals(100L, stremioFollowedAt(settings, SERIES, "tt1"))
        // An item with no followed entry gives null.
        assertNull(stremioFollowedAt(settings, SERIES, "tt2"))
    }
}
