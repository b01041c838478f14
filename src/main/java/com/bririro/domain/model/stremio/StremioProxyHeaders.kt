/*
 * Holds separate request and response header maps, both empty by default.
 */
package com.bririro.domain.model.stremio

data class StremioProxyHeaders(
    val request: Map<String, String> = emptyMap(),
    val response: Map<String, String> = emptyMap()
)
