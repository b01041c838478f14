package com.bririro.domain.model.stremio

/**
 * Request headers allowed to reach a specific provider HTTP origin.
 */
data class StremioMediaRequestHeaders(
    val origin: String,
    val headers: Map<String, String>
)
