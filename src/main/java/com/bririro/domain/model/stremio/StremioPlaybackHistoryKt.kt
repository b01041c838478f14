/*
 * Normalizes the media type, then checks the shape of the video id against that type to choose a
 * global key or an origin-scoped key.
 */
@file:JvmName("StremioPlaybackHistoryKt")

package com.bririro.domain.model.stremio

import java.util.Locale
import java.util.regex.Pattern

/**
 * Builds the playback content key: a global key for IMDb-style ids that match the media type,
 * otherwise a key scoped to the catalog origin. Returns null when no key can be built.
 */
fun stremioPlaybackContentKey(
    mediaType: String,
    exactVideoId: String,
    parentSeriesId: String?,
    catalogOriginKey: String
): String? {
    // A blank id or an origin that is not exactly 64 hex digits yields null.
    if (exactVideoId.isBlank() || !catalogOriginKey.matches(Regex("[0-9a-fA-F]{64}"))) return null
    // Other types survive only if they are 1–64 letters, digits, underscores or hyphens after
    // trimming; the stored form is lowercased.
    val normalizedType = when (mediaType.trim().lowercase(Locale.ROOT)) {
        "movie" -> "movie"
        "series" -> "series-episode"
        "tv", "unknown" -> return null
        else -> mediaType.trim().takeIf { it.matches(Regex("[A-Za-z0-9_-]{1,64}")) }?.lowercase(Locale.ROOT) ?: return null
    }
    // Example: parent tt123 with id tt123:1:2 matches, but tt123:1 never does, and neither does
    // any custom type, so those fall to the addon-scoped key.
    val exactIdMatchesType = when (normalizedType) {
        "movie" -> exactVideoId.matches(Regex("tt[0-9]+"))
        "series-episode" -> parentSeriesId?.matches(Regex("tt[0-9]+")) == true &&
            exactVideoId.matches(Regex("${Regex.escape(parentSeriesId)}:[0-9]+:[0-9]+"))
        else -> false
    }
    return if (exactIdMatchesType) {
        "stremio:global:$normalizedType:$exactVideoId"
    } else {
        "stremio:addon:${catalogOriginKey.lowercase(Locale.ROOT)}:$normalizedType:$exactVideoId"
    }
}
