/*
 * Tests the origin derived from a media URL and the checks that extra request headers must pass; a
 * single bad header rejects the whole set.
 */
package com.bririro.domain.model.stremio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StremioMediaRequestHeadersTest {
    @Test
    fun `origin is the lowercased scheme, host and explicit port of an http url`() {
        // The scheme and host are lowercased, the default port 443 or 80 is written out, and the
        // path and query are dropped.
        assertEquals("https://cdn.example.com:443", stremioHttpOrigin("HTTPS://CDN.Example.com/v.mp4?x=1"))
        assertEquals("http://a.example:80", stremioHttpOrigin("http://a.example/"))
        // IPv6 brackets and an explicit port are kept.
        assertEquals("http://[::1]:8080", stremioHttpOrigin("http://[::1]:8080/v"))
        // A non-HTTP scheme, user info, a relative path and unparsable text each give null.
        listOf("ftp://a.example/v", "http://u:p@a.example/", "/relative", "not a url")
            .forEach { assertNull(it, stremioHttpOrigin(it)) }
    }

    @Test
    fun `headers pass only as a whole valid set`() {
        val url = "https://a.example/v"
        // Header names are trimmed, and a tab inside a value is allowed.
        assertEquals(
            StremioMediaRequestHeaders("https://a.example:443", mapOf("Referer" to "https://b.example/", "User-Agent" to "x\ty")),
            stremioMediaRequestHeaders(url, mapOf(" Referer " to "https://b.example/", "User-Agent" to "x\ty")),
        )
        // Null headers give an empty map, not null.
        assertEquals(emptyMap<String, String>(), stremioMediaRequestHeaders(url, null)?.headers)
        // A non-HTTP media URL gives null even when there are no headers.
        assertNull(stremioMediaRequestHeaders("file:///v", emptyMap()))
        // Rejected cases: Host, two names that differ only by case, a space in a name, CR or LF in
        // a value, a value over 8,192 characters, 33 headers, and three values of 8,000 characters
        // each.
        listOf(
            mapOf("Host" to "x"),
            mapOf("Accept" to "a", "accept" to "b"),
            mapOf("Bad Name" to "x"),
            mapOf("X-A" to "a\r\nX-B: b"),
            mapOf("X-Long" to "v".repeat(8_193)),
            (1..33).associate { "X-$it" to "v" },
            (1..3).associate { "X-$it" to "v".repeat(8_000) },
        ).forEach { assertNull(it.keys.toString(), stremioMediaRequestHeaders(url, it)) }
    }
}
