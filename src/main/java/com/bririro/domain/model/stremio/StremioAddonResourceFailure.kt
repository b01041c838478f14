/*
 * Pairs the addon source's identity with the text of a failure message.
 */
package com.bririro.domain.model.stremio

data class StremioAddonResourceFailure(
    val source: StremioAddonSource,
    val message: String
)
