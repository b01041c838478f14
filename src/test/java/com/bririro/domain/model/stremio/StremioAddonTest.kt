/*
 * Tests three Stremio add-on helpers: the per-catalog enable flag, the fingerprint of the install
 * URL, and rewriting ipfs and ipns URLs onto an HTTP gateway.
 */
package com.bririro.domain.model.stremio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StremioAddonTest {
    /**
     * The install URL is fixed, so the expected fingerprint depends on this exact string.
     */
    private fun addon(name: String, settings: Map<String, Boolean> = emptyMap()) =
        StremioAddon(installUrl = "https://addon.example/manifest.json", manifestId = "m", name = name, version = "1", catalogSettings = settings)

    @Test
    fun `only an explicit false disables a catalog`() {
        val a = addon("A", mapOf("movie:top" to false))
        assertFalse(a.isCatalogEnabled("movie:top"))
        // A catalog id that is missing from the settings map counts as enabled.
        assertTrue(a.isCatalogEnabled("movie:new"))
    }

    @Test
    fun `the install fingerprint is the prefixed sha-256 of the install url`() {
        // The expected value is 64 lowercase hex characters, the width of a SHA-256 digest.
        assertEquals("44a5b1caee3e4cd185ce5c90f419b73fc27d91a9a69b5c8d7e247016b6576110", addon("A").installFingerprint())
    }

    @Test
    fun `ipfs and ipns urls go through the gateway, other urls pass unchanged`() {
        val gw = "https://gw.example/"
        // The content id, path and query are kept after the gateway followed by ipfs/ or ipns/.
        assertEquals("https://gw.example/ipfs/bafyabc/dir/file.mkv?x=1", stremioGatewayUrl("ipfs://bafyabc/dir/file.mkv?x=1", gw))
        // The scheme is matched without regard to case.
        assertEquals("https://gw.example/ipns/docs.example.org/", stremioGatewayUrl("IPNS://docs.example.org/", gw))
        assertEquals("https://cdn.example/v.mp4", stremioGatewayUrl("https://cdn.example/v.mp4", gw))
        // An encoded dot-dot segment, a non-HTTP gateway, a gateway with user info and an empty
        // gateway each give null.
        listOf("ipfs://bafyabc/a/%2E%2E/b" to gw, "ipfs://bafyabc/a" to "ftp://gw.example", "ipfs://bafyabc/a" to "https://u@gw.example", "ipfs://bafyabc/a" to "")
            .forEach { (url, g) -> assertNull("$url $g", stremioGatewayUrl(url, g)) }
    }
}
