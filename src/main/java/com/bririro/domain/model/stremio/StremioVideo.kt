/*
 * Holds one video of a Stremio item, with optional season, episode, release text, thumbnail,
 * streams and start and end times.
 */
package com.bririro.domain.model.stremio

data class StremioVideo(
    val id: String,
    val title: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val released: String? = null,
    val thumbnail: String? = null,
    val overview: String? = null,
    val streams: List<StremioStream>? = null,
    val startTime: String? = null,
    val endTime: String? = null
)
