/*
 * Holds one archive URL and an optional byte size, and toString hides the URL.
 */
package com.bririro.domain.model.stremio

data class StremioArchiveUrl(
    val url: String,
    val bytes: Long? = null
) {
    override fun toString(): String = "StremioArchiveUrl(<redacted>)"
}
