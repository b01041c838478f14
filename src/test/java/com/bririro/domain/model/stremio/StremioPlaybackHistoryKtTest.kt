/*
 * Tests how a playback content key is built from type, id, series id and an origin fingerprint:
 * ids of the tt form that fit the type share a global key, and other ids get a key scoped to the
 * origin.
 */
package com.bririro.domain.model.stremio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StremioPlaybackHistoryKtTest {
    /**
     * The origin is 64 uppercase hex characters; the expected add-on prefix shows it lowercased.
     */
    private val origin = "AB".repeat(32)
    private val addon = "stremio:addon:${"ab".repeat(32)}"

    @Test
    fun `imdb ids that fit the type get a global key, others one scoped to the origin`() {
        assertEquals("stremio:global:movie:tt1", stremioPlaybackContentKey("Movie", "tt1", null, origin))
        assertEquals("stremio:global:series-episode:tt2:1:3", stremioPlaybackContentKey("series", "tt2:1:3", "tt2", origin))
        // An episode id with only one number after the series id is not global.
        assertEquals("$addon:series-episode:tt2:1", stremioPlaybackContentKey("series", "tt2:1", "tt2", origin))
        // The series id must match whole, so tt23:1:3 under tt2 is scoped to the origin.
        assertEquals("$addon:series-episode:tt23:1:3", stremioPlaybackContentKey("series", "tt23:1:3", "tt2", origin))
        assertEquals("$addon:movie:kitsu:1", stremioPlaybackContentKey("movie", "kitsu:1", null, origin))
        // A custom type is trimmed and lowercased, and it is always scoped to the origin.
        assertEquals("$addon:anime:tt1", stremioPlaybackContentKey(" Anime ", "tt1", null, origin))
    }

    @Test
    fun `no key for tv or unknown types, bad custom types, blank ids or a bad origin`() {
        // Cases that give no key: tv, UNKNOWN, a type containing a space, a blank id, a
        // 63-character origin and a non-hex origin.
        listOf(
            listOf("tv", "tt1", origin), listOf("UNKNOWN", "tt1", origin), listOf("bad type", "tt1", origin),
            listOf("movie", " ", origin), listOf("movie", "tt1", origin.drop(1)), listOf("movie", "tt1", "g".repeat(64)),
        ).forEach { (type, id, o) -> assertNull("$type/$id/$o", stremioPlaybackContentKey(type, id, null, o)) }
    }
}
