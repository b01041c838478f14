/*
 * Holds boolean flags from a Stremio addon manifest, each false unless set.
 */
package com.bririro.domain.model.stremio

data class StremioManifestBehaviorHints(
    val configurable: Boolean = false,
    val configurationRequired: Boolean = false,
    val epgProvider: Boolean = false
)
