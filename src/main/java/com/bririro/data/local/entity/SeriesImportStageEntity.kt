/*
 * Room rows that stage series data for an import session. The composite key of sessionId and
 * seriesId allows one row per series in each session, so the same series can appear again in a
 * later session. The indices support lookups within a session by provider key or category.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "series_import_stage",
    primaryKeys = ["sessionId", "seriesId"],
    indices = [
        Index(value = ["sessionId", "seriesId"]),
        Index(value = ["sessionId", "providerSeriesKey"]),
        Index(value = ["sessionId", "categoryId"])
    ]
)
/**
 * providerSeriesKey falls back to seriesId when providerSeriesId is null or blank. For example,
 * seriesId 42 with providerSeriesId " " gives "42".
 */
data class SeriesImportStageEntity(
    val sessionId: Long,
    val providerId: Long,
    val seriesId: Long,
    val providerSeriesId: String? = null,
    val providerSeriesKey: String = providerSeriesId?.takeIf { it.isNotBlank() } ?: seriesId.toString(),
    val name: String,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val rating: Float = 0f,
    val tmdbId: Long? = null,
    val youtubeTrailer: String? = null,
    val episodeRunTime: String? = null,
    val lastModified: Long = 0L,
    val isAdult: Boolean = false,
    val syncFingerprint: String = ""
)
