/*
 * Turns a media URL into a canonical HTTP(S) origin and checks caller-supplied headers against
 * fixed limits, pairing both in one result. Headers are checked only once the origin is found, and
 * one bad header rejects the whole set rather than being dropped.
 */
@file:JvmName("StremioMediaRequestHeadersKt")

package com.bririro.domain.model.stremio

import java.net.URI
import java.util.Locale

fun stremioHttpOrigin(url: String): String? = runCatching {
    val uri = URI(url)
    val scheme = uri.scheme?.lowercase(Locale.ROOT)?.takeIf { it == "http" || it == "https" }
        ?: return@runCatching null
    val host = uri.host?.substringAfter('[')?.substringBefore(']')?.lowercase(Locale.ROOT)
        ?: return@runCatching null
    if (uri.rawUserInfo != null) return@runCatching null
    val port = uri.port.takeIf { it >= 0 } ?: if (scheme == "https") 443 else 80
    val authority = if (host.contains(':')) "[$host]" else host
    "$scheme://$authority:$port"
}.getOrNull()

fun stremioMediaRequestHeaders(mediaUrl: String, suppliedHeaders: Map<String, String>?): StremioMediaRequestHeaders? {
    val origin = stremioHttpOrigin(mediaUrl) ?: return null
    // A null map is treated as empty, so it still yields a result with no headers.
    val source = suppliedHeaders.orEmpty()
    if (source.size > MAX_HEADER_COUNT) return null
    val accepted = linkedMapOf<String, String>()
    val names = mutableSetOf<String>()
    var totalBytes = 0
    source.forEach { (rawName, rawValue) ->
        val name = rawName.trim()
        val lowerName = name.lowercase(Locale.ROOT)
        // Names are compared case-insensitively, so "Accept" and "accept" together fail.
        if (!HEADER_NAME.matches(name) || lowerName in FORBIDDEN_HEADERS || !names.add(lowerName)) {
            return null
        }
        if (rawValue.length > MAX_HEADER_VALUE_LENGTH || rawValue.any { it == '\r' || it == '\n' || it.code < 0x20 && it != '\t' }) {
            return null
        }
        // Counts UTF-8 bytes of the trimmed name and the raw value, while the value length check
        // counts chars.
        totalBytes += name.toByteArray().size + rawValue.toByteArray().size
        if (totalBytes > MAX_HEADER_BYTES) return null
        accepted[name] = rawValue
    }
    return StremioMediaRequestHeaders(origin = origin, headers = accepted.toMap())
}

private const val MAX_HEADER_COUNT = 32
private const val MAX_HEADER_BYTES = 16_384
private const val MAX_HEADER_VALUE_LENGTH = 8_192
private val HEADER_NAME = Regex("[!#$%&'*+.^_`|~0-9A-Za-z-]{1,128}")
private val FORBIDDEN_HEADERS = setOf(
    "connection", "content-length", "host", "keep-alive", "proxy-authenticate",
    "proxy-authorization", "te", "trailer", "transfer-encoding", "upgrade"
)
