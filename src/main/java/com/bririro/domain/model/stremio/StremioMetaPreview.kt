/*
 * Holds the summary of one catalog entry: only id, type and name are required, the rest default to
 * null, empty or the "poster" shape.
 */
package com.bririro.domain.model.stremio

data class StremioMetaPreview(
    val id: String,
    val type: StremioMediaType,
    val name: String,
    val poster: String? = null,
    val background: String? = null,
    val logo: String? = null,
    val description: String? = null,
    val releaseInfo: String? = null,
    val imdbRating: String? = null,
    val genres: List<String> = emptyList(),
    val runtime: String? = null,
    val posterShape: String = "poster"
)
