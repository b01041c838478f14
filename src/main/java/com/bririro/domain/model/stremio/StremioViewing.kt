/*
 * Picks what to show from Stremio viewing data. History is cut to the newest entry per series or
 * standalone item. For a series, the next episode comes from its videos in season and episode
 * order, skipping watched and unreleased ones.
 */
package com.bririro.domain.model.stremio

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset

fun latestStremioItems(history: List<StremioPlaybackHistory>): List<StremioPlaybackHistory> {
    // Sorting first matters because distinctBy keeps the first entry of each group, which is then
    // the most recent.
    return history
        .sortedByDescending { it.lastWatchedAt }
        .distinctBy { it.viewingGroupKey() }
}

fun nextUnwatchedStremioVideo(
    meta: StremioMetaDetail,
    currentId: String,
    watchedIds: Set<String>,
    now: Instant
): StremioVideo? {
    // Live items, items with scheduled videos and non-series items never get a next episode.
    if (meta.type != StremioMediaType.SERIES || meta.isLive || meta.hasScheduledVideos) return null
    val ordered = meta.videos
        .distinctBy { it.id }
        .sortedWith(
            compareBy<StremioVideo>(
                { it.season ?: Int.MAX_VALUE },
                { it.episode ?: Int.MAX_VALUE }
            )
        )
    val index = ordered.indexOfFirst { it.id == currentId }
    if (index < 0) return null
    // Only videos after the current one are searched, so an earlier unwatched episode is never
    // suggested.
    val next = ordered.drop(index + 1).firstOrNull { it.id !in watchedIds } ?: return null
    val releaseInstant = next.releaseInstant()
    // A release time in the future gives null, and so does release text that is present but fails
    // to parse.
    return if (releaseInstant != null) {
        next.takeIf { releaseInstant <= now }
    } else {
        next.takeIf { it.released.isNullOrBlank() }
    }
}

fun StremioVideo.releaseInstant(): Instant? {
    val raw = released ?: return null
    // Tries a full instant, then a date-time with offset, then a bare date at UTC midnight, and
    // gives null if all three fail.
    return runCatching { Instant.parse(raw) }
        .recoverCatching { OffsetDateTime.parse(raw).toInstant() }
        .recoverCatching { LocalDate.parse(raw).atStartOfDay(ZoneOffset.UTC).toInstant() }
        .getOrNull()
}

fun StremioPlaybackHistory.viewingGroupKey(): String =
    if (parentSeriesId == null) {
        contentKey
    } else {
        // Episodes group by series, so all episodes of one series share a single history slot.
        val origin = if (contentKey.startsWith("stremio:global:")) "global" else catalogOriginKey
        "$origin:$mediaType:$parentSeriesId"
    }
