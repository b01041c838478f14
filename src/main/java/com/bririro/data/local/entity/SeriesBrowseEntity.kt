/*
 * Holds the values for one series row in a browse listing, as an immutable data class with no
 * logic of its own.
 */
package com.bririro.data.local.entity

import com.bririro.domain.model.SeriesCatalogOrigin

/**
 * Only name must be given; other fields default, with numeric ids at 0, rating 0f, the flags
 * false, catalogOrigin NATIVE, and optional text null.
 */
data class SeriesBrowseEntity(
    val id: Long = 0,
    val seriesId: Long = 0,
    val providerSeriesId: String? = null,
    val name: String,
    val posterUrl: String? = null,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val rating: Float = 0f,
    val tmdbId: Long? = null,
    val lastModified: Long = 0,
    val providerId: Long = 0,
    val isAdult: Boolean = false,
    val isUserProtected: Boolean = false,
    val catalogOrigin: SeriesCatalogOrigin = SeriesCatalogOrigin.NATIVE,
    val episodePlaybackTemplateUrl: String? = null
)
