/*
 * Tests Stremio manifest and catalog helpers: which resources a manifest claims for a type and id,
 * the extra query pairs of a catalog request, the configure-page URL derived from a manifest URL,
 * and case-insensitive lookup of type and resource names.
 */
package com.bririro.domain.model.stremio

import com.bririro.domain.model.stremio.StremioMediaType.Companion.MOVIE
import com.bririro.domain.model.stremio.StremioMediaType.Companion.SERIES
import com.bririro.domain.model.stremio.StremioMediaType.Companion.UNKNOWN
import com.bririro.domain.model.stremio.StremioResourceKind.CATALOG
import com.bririro.domain.model.stremio.StremioResourceKind.META
import com.bririro.domain.model.stremio.StremioResourceKind.STREAM
import com.bririro.domain.model.stremio.StremioResourceKind.SUBTITLES
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class StremioCatalogTest {
    @Test
    fun `string resources inherit the top-level types and prefixes, object resources keep their own`() {
        // The top level declares movie with the prefix tt. CATALOG is a plain string resource,
        // STREAM has its own series type and kitsu: prefix, META is given an empty prefix list,
        // and SUBTITLES is given nothing of its own.
        val manifest = StremioManifest(
            id = "x", name = "x", version = "1", types = listOf(MOVIE), idPrefixes = listOf("tt"),
            resources = listOf(
                StremioManifestResource(CATALOG, isStringResource = true),
                StremioManifestResource(STREAM, types = listOf(SERIES), idPrefixes = listOf("kitsu:")),
                StremioManifestResource(META, idPrefixes = emptyList()),
                StremioManifestResource(SUBTITLES),
            ),
        )
        // CATALOG inherits movie and tt, so tt1 passes while a kitsu id and the series type fail.
        assertTrue(manifest.supportsResource(CATALOG, MOVIE, "tt1"))
        assertFalse(manifest.supportsResource(CATALOG, MOVIE, "kitsu:1"))
        assertFalse(manifest.supportsResource(CATALOG, SERIES))
        assertTrue(manifest.supportsResource(STREAM, SERIES, "kitsu:1"))
        // With no id given, only the type is checked.
        assertTrue(manifest.supportsResource(STREAM, SERIES))
        // STREAM uses only its own prefix, so tt1 fails even though the top level lists tt.
        assertFalse(manifest.supportsResource(STREAM, SERIES, "tt1"))
        assertFalse(manifest.supportsResource(STREAM, MOVIE, "kitsu:1"))
        // META, given an empty prefix list, is refused even for movie with no id, while SUBTITLES,
        // given nothing, accepts movie with any id but not series.
        assertFalse(manifest.supportsResource(META, MOVIE))
        assertTrue(manifest.supportsResource(SUBTITLES, MOVIE, "anything"))
        assertFalse(manifest.supportsResource(SUBTITLES, SERIES))
        // A kind that the manifest does not list is unsupported.
        assertFalse(manifest.supportsResource(StremioResourceKind.LIBRARY, MOVIE))
    }

    @Test
    fun `query extras come in a fixed order without blanks or overrides`() {
        // Search and year are trimmed. The genre field wins over a Genre extra, and a blank key or
        // a blank value is dropped.
        val query = StremioCatalogQuery(" dune ", "Sci-Fi", 0, mapOf("year" to " 2021 ", "Genre" to "x", "a" to "1", "" to "y", "b" to " "))
        // Search, genre and skip come first; the remaining extras follow sorted by key, so a comes
        // before year although year was inserted first.
        assertEquals(listOf("search" to "dune", "genre" to "Sci-Fi", "skip" to "0", "a" to "1", "year" to "2021"), query.toExtras())
        // A blank search, an empty genre and a negative skip are all left out.
        assertEquals(emptyList<Pair<String, String>>(), StremioCatalogQuery(search = "  ", genre = "", skip = -1).toExtras())
    }

    @Test
    fun `the configure page replaces the manifest file and keeps the rest of the url`() {
        // Only the final manifest.json segment becomes configure; the encoded %2F and the query
        // are kept as they are.
        assertEquals("https://addon.example/a%2Fb/configure?x=1", stremioConfigureUrl("https://addon.example/a%2Fb/manifest.json?x=1"))
        // A trailing slash after manifest.json is accepted, and the port is kept.
        assertEquals("http://h.example:7000/configure", stremioConfigureUrl("http://h.example:7000/manifest.json/"))
        // Without a manifest.json segment, configure is appended as a new segment.
        assertEquals("https://h.example/other/configure", stremioConfigureUrl("https://h.example/other"))
        // A non-HTTP scheme, a missing host and unparsable text each give null.
        listOf("stremio://h.example/manifest.json", "https:///manifest.json", "not a url")
            .forEach { assertNull(it, stremioConfigureUrl(it)) }
    }

    @Test
    fun `type and resource names resolve case-insensitively to the shared constants`() {
        // A known name is trimmed and resolves to the same shared instance, so identity holds.
        assertSame(MOVIE, StremioMediaType.fromTypeName(" Movie "))
        // An unknown name keeps its trimmed original case.
        assertEquals("Anime", StremioMediaType.fromTypeName(" Anime ").typeName)
        // Null, blank text, a control character and a 129-character name all resolve to UNKNOWN.
        listOf(null, " ", "a\u0007", "x".repeat(129)).forEach { assertSame(UNKNOWN, StremioMediaType.fromTypeName(it)) }
        assertEquals(StremioResourceKind.ADDON_CATALOG, StremioResourceKind.fromResourceName(" Addon_Catalog "))
        // An unknown resource name gives UNKNOWN rather than null.
        assertEquals(StremioResourceKind.UNKNOWN, StremioResourceKind.fromResourceName("feed"))
    }
}
