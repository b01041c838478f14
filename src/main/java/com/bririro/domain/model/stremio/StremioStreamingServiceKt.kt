/*
 * Rewrites ipfs and ipns URIs into gateway URLs and returns other values unchanged; any parse or
 * decode failure, or any rejected part, gives null.
 */
package com.bririro.domain.model.stremio

import java.net.URI
import java.net.URLDecoder

fun stremioGatewayUrl(
    value: String,
    gateway: String = "",
): String? = runCatching {
    val uri = URI(value)
    if (uri.scheme?.lowercase() !in listOf("ipfs", "ipns")) return@runCatching value
    // The authority may contain only letters, digits, dots and hyphens, and path segments that
    // decode to "." or ".." are rejected.
    val authority = uri.rawAuthority?.takeIf { it.matches("[A-Za-z0-9.-]+".toRegex()) && it !in listOf(".", "..") } ?: return@runCatching null
    val path = uri.rawPath.orEmpty()
    if (path.split('/').any { URLDecoder.decode(it, "UTF-8") in listOf(".", "..") }) return@runCatching null
    val gatewayUri = URI(gateway)
    if (gatewayUri.scheme !in listOf("http", "https") || gatewayUri.host == null || gatewayUri.userInfo != null) return@runCatching null
    gateway.trimEnd('/') + "/" + uri.scheme.lowercase() + "/" + authority + path +
        uri.rawQuery?.let { "?$it" }.orEmpty()
}.getOrNull()
