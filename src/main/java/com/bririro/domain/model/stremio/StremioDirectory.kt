/*
 * Rebuilds the URL from the raw, still-encoded parts of the parsed URI, so escapes survive
 * unchanged; a parse error is caught by runCatching and becomes null.
 */
package com.bririro.domain.model.stremio

import java.net.URI

/**
 * Maps a Stremio add-on **manifest URL** to its **configuration page**: `/configure` in place of
 * `/manifest.json`, preserving scheme, authority, the rest of the path and the query.
 * Returns null for anything that isn't an `http(s)` URL with a host.
 */
fun stremioConfigureUrl(manifestUrl: String): String? {
    return runCatching {
        val uri = URI(manifestUrl)
        if (uri.scheme !in listOf("http", "https") || uri.host.isNullOrBlank()) return null
        // Example: "/a/manifest.json/" loses its trailing slash, then the suffix, giving
        // "/a/configure"; a path without that suffix just gains "/configure", and an empty path
        // becomes "/configure".
        val path = uri.rawPath.orEmpty().trimEnd('/').removeSuffix("/manifest.json") + "/configure"
        val query = uri.rawQuery?.let { "?$it" }.orEmpty()
        "${uri.scheme}://${uri.rawAuthority}$path$query"
    }.getOrNull()
}
