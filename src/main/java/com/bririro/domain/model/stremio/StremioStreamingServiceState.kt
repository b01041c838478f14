/*
 * Holds the service's ready, connected and error flags and its URL, which default to false or
 * null.
 */
package com.bririro.domain.model.stremio

data class StremioStreamingServiceState(
    val ready: Boolean = false,
    val url: String? = null,
    val connected: Boolean = false,
    val error: Boolean = false,
)
