/*
 * Describes a subtitle track by url and language, with an optional id and label.
 */
package com.bririro.domain.model.stremio

data class StremioSubtitle(
    val url: String,
    val lang: String,
    val id: String? = null,
    val label: String? = null,
)
