/*
 * Builds each key from a prefix and a URL-safe, unpadded Base64 token of the type name, a NUL and
 * the id. That alphabet has no colon, so arbitrary ids cannot break the prefix or the follow
 * timestamp's separator. decodeStremioLibraryKey reverses the library form back to type and id.
 * stremioFollowedAt reads follow timestamps back out of a settings map of key-to-flag entries.
 */
package com.bririro.domain.model.stremio

import java.util.Base64

/**
 * Helpers for the synthetic settings keys that store library, watched, notification and follow state
 * per media type and id.
 */
private fun itemToken(type: StremioMediaType, id: String): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString("${type.typeName}\u0000$id".toByteArray(Charsets.UTF_8))

fun stremioLibraryKey(type: StremioMediaType, id: String): String =
    "__library:${itemToken(type, id)}"

fun stremioWatchedKey(type: StremioMediaType, id: String): String =
    "__watched:${itemToken(type, id)}"

fun stremioNotificationsKey(type: StremioMediaType, id: String): String =
    "__notify:${itemToken(type, id)}"

/** Key recording that the series was followed at the timestamp [at]. */
fun stremioFollowedKey(type: StremioMediaType, id: String, at: Long): String =
    "__followed:${itemToken(type, id)}:$at"

/** The follow timestamp recorded for this series, or null if it has never been followed. */
fun stremioFollowedAt(settings: Map<String, Boolean>, type: StremioMediaType, id: String): Long? {
    // The trailing colon makes the remainder the timestamp alone; entries whose value is false are
    // skipped, as are suffixes that do not parse as a Long.
    val prefix = "__followed:${itemToken(type, id)}:"
    // With several matching keys this returns the last one in the map's iteration order, not the
    // largest timestamp.
    return settings
        .filter { (key, followedAtThisKey) -> followedAtThisKey && key.startsWith(prefix) }
        .mapNotNull { (key, _) -> key.removePrefix(prefix).toLongOrNull() }
        .lastOrNull()
}

fun decodeStremioLibraryKey(key: String): Pair<StremioMediaType, String>? =
    runCatching {
        // The length cap bounds decoding work; any key without the library prefix gives null.
        if (!key.startsWith("__library:") || key.length > 16_384) return@runCatching null
        val payload = key.substringAfter(':')
        // Malformed Base64 throws, and runCatching turns that into null.
        val decoded = String(Base64.getUrlDecoder().decode(payload), Charsets.UTF_8)
        // limit = 2 splits at the first NUL only, so any later NUL stays part of the id.
        val parts = decoded.split('\u0000', limit = 2)
        if (parts.size != 2 || parts[1].isBlank()) return@runCatching null
        val type = StremioMediaType.fromTypeName(parts[0])
        if (type == StremioMediaType.UNKNOWN) null else type to parts[1]
    }.getOrNull()
