/*
 * Pairs a media type and id with a session key.
 */
package com.bririro.domain.model.stremio

data class StremioPlaybackIdentity(
    val type: StremioMediaType,
    val id: String,
    val sessionKey: String
)
