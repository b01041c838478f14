/*
 * Turns a stream's fields into either a URL that an external app can open or a magnet URI, with
 * length limits and scheme checks on each. externalLaunchUrl takes the first usable candidate in a
 * fixed priority order. It returns the candidate only if it parses, has an allowed scheme, and has
 * a host, an opaque body or the stremio scheme. toMagnetUri builds a magnet from infoHash, using
 * trackerUrl to filter sources. Failing that, it validates url as a magnet, and it drops any
 * result over MAX_MAGNET_URI_LENGTH.
 */
package com.bririro.domain.model.stremio

import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder

private const val MAX_MAGNET_URI_LENGTH = 16_384

private const val MAX_MAGNET_TRACKERS = 8

private const val MAX_MAGNET_DISPLAY_NAME_LENGTH = 512

private const val MAX_TRACKER_URL_LENGTH = 512

private val BTIH_PATTERN = "".toRegex()

private val TRACKER_SCHEMES = setOf("http", "https", "udp")

fun StremioStream.externalLaunchUrl(preferAndroidTv: Boolean = false): String? {
    val tvUrl = androidTvUrl?.takeIf { it.isNotBlank() }
    val candidate = when {
        preferAndroidTv && tvUrl != null -> tvUrl
        !externalUrl.isNullOrBlank() -> externalUrl
        tvUrl != null -> tvUrl
        !ytId.isNullOrBlank() && ytId.matches("".toRegex()) -> "https://www.youtube.com/watch?v=$ytId"
        url != null && !url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true) -> url
        else -> null
    } ?: return null

    // A candidate that fails to parse or has no scheme yields null instead of an exception.
    val uri = runCatching { URI(candidate) }.getOrNull() ?: return null
    val scheme = uri.scheme?.lowercase() ?: return null
    val allowedSchemes = listOf("http", "https", "stremio", "", "", "ftp", "", "netflix", "", "youtube", "vnd.youtube", "primevideo", "disneyplus", "", "")
    if (scheme !in allowedSchemes) return null
    // Opaque URIs such as "netflix:abc" have no host, so they pass through their scheme-specific
    // part; a stremio URI passes even without either.
    val validUrl = !uri.host.isNullOrBlank() ||
        (uri.isOpaque && !uri.rawSchemeSpecificPart.isNullOrBlank()) ||
        uri.scheme.equals("stremio", ignoreCase = true)
    return candidate.takeIf { validUrl }
}

internal fun isMagnetScheme(value: String): Boolean = value.startsWith("magnet:", ignoreCase = true)

/**
 * Any parse or decode failure gives false through getOrDefault; the URI must use the magnet scheme
 * and have no authority, path or fragment.
 */
private fun isValidMagnetUri(value: String): Boolean = runCatching {
    val uri = URI(value)
    if (!uri.scheme.equals("magnet", ignoreCase = true) ||
        uri.rawAuthority != null ||
        !uri.rawPath.isNullOrEmpty() ||
        uri.rawFragment != null
    ) {
        return@runCatching false
    }
    rawMagnetQuery(uri)
        ?.split(*charArrayOf())
        ?.any { parameter ->
            val name = decodeMagnetValueOrNull(parameter.substringBefore('=', parameter))
            val parameterValue = decodeMagnetValueOrNull(parameter.substringAfter('=', ""))
            name.equals("", ignoreCase = true) &&
                parameterValue?.startsWith("", ignoreCase = true) == true &&
                parameterValue.substringAfterLast(':').matches(BTIH_PATTERN)
        } == true
}.getOrDefault(false)

/**
 * URLDecoder throws on malformed percent escapes, and null lets callers skip that parameter.
 */
private fun decodeMagnetValueOrNull(value: String): String? = runCatching {
    URLDecoder.decode(value, Charsets.UTF_8.name())
}.getOrNull()

/**
 * Returns null when the opaque part has no leading "?".
 */
private fun rawMagnetQuery(uri: URI): String? = uri.rawSchemeSpecificPart?.takeIf { it.startsWith("?") }?.substring(1)

/**
 * URLEncoder writes spaces as "+", so they are rewritten as "%20".
 */
private fun encodeMagnetValue(value: String): String =
    URLEncoder.encode(value, Charsets.UTF_8.name()).replace("+", "%20")

/**
 * The infoHash branch returns directly, so url is consulted only when infoHash is null or fails
 * BTIH_PATTERN.
 */
fun StremioStream.toMagnetUri(): String? {
    infoHash
        ?.trim()
        ?.takeIf(BTIH_PATTERN::matches)
        ?.let { hash ->
            val parameters = mutableListOf("" + encodeMagnetValue(hash))
            // The display name prefers filename, then title, then name, and is cut to 512
            // characters before encoding.
            val displayName = behaviorHints?.filename ?: title ?: name
            displayName
                ?.trim()
                ?.takeIf(String::isNotEmpty)
                ?.let { parameters += "" + encodeMagnetValue(it.take(MAX_MAGNET_DISPLAY_NAME_LENGTH)) }
            // Negative file indices are skipped.
            fileIdx?.takeIf { it >= 0 }?.let { parameters += "" + it }
            sources
                .asSequence()
                .mapNotNull(::trackerUrl)
                .take(MAX_MAGNET_TRACKERS)
                .forEach { parameters += "" + encodeMagnetValue(it) }
            return "magnet:?${parameters.joinToString("&")}"
                .takeIf { it.length <= MAX_MAGNET_URI_LENGTH }
        }

    return url
        ?.trim()
        ?.takeIf { it.length <= MAX_MAGNET_URI_LENGTH && isValidMagnetUri(it) }
        ?.let { magnetUri ->
            val parameters = rawMagnetQuery(URI(magnetUri))
                .orEmpty()
                .split(*charArrayOf())
                .mapNotNull { decodeMagnetValueOrNull(it.substringBefore('=', it)) }
            // If the magnet already carries a file-index parameter, it is kept and fileIdx is not
            // appended.
            val hasSelectedFileIndex = parameters.any { it.equals("", ignoreCase = true) }
            // An appended file index that makes the URI too long yields no URI at all
            fileIdx
                ?.takeIf { it >= 0 && !hasSelectedFileIndex }
                ?.let { return (magnetUri + "" + it).takeIf { uri -> uri.length <= MAX_MAGNET_URI_LENGTH } }
                ?: magnetUri
        }
}

internal fun trackerUrl(source: String): String? {
    val candidate = source.trim().let { normalised ->
        if (normalised.startsWith("tracker:", ignoreCase = true)) {
            normalised.substringAfter(':')
        } else {
            normalised
        }
    }
    if (candidate.length > MAX_TRACKER_URL_LENGTH) return null
    val uri = runCatching { URI(candidate) }.getOrNull() ?: return null
    return candidate.takeIf {
        uri.scheme?.lowercase() in TRACKER_SCHEMES && !uri.host.isNullOrBlank()
    }
}
