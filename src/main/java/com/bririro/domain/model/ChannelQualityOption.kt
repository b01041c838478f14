/*
 * Pairs a quality label with an optional height and URL, both null by default.
 */
package com.bririro.domain.model

data class ChannelQualityOption(
    val label: String,
    val height: Int? = null,
    val url: String? = null
)
