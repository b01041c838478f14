/*
 * Pairs any resource value with the addon source it came from.
 */
package com.bririro.domain.model.stremio

data class StremioAttributedResource<T>(
    val source: StremioAddonSource,
    val resource: T
)
