/*
 * Checks StremioLzUri.compress against known outputs of lz-string's URI-component form, and checks
 * its input size limit.
 */
package com.bririro.domain.model.stremio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StremioLzUriTest {
    @Test
    fun `compresses to the lz-string URI-component form`() {
        // expected values from the lz-string 1.5.0 library's compressToEncodedURIComponent
        val json = """{"type":"movie","id":"tt0111161","name":"The Shawshank Redemption","poster":"https://images.example.org/tt0111161.jpg"}"""
        // The cases cover empty input, a short word, a repeating pattern, non-ASCII text and a
        // JSON object.
        mapOf(
            "" to "Q",
            "hello" to "BYUwNmD2Q",
            "abababababababababab" to "IYI17SIo",
            "שלום €" to "pegh3QSroIu6AASDUEQ",
            json to "N4IgLgngDgpiBcIC2B7AbgSzgGhBgJguGAAwCMFZAbGSLgHYCGSciAKgBYwAEAyh4wDuAZwH0A1twBKMfDCRQwGFPTogoKYWBgAnIhzBgow+AHpTGJIwDmMYQDoYAD2ZQANjHsod104fKUNPYAVlDWIAC+QA"
        ).forEach { (input, expected) -> assertEquals(input, expected, StremioLzUri.compress(input)) }
        // An input of 262,145 characters is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { StremioLzUri.compress("a".repeat(262_145)) }
    }
}
