/*
 * Identifies an addon by id, name, manifestId and the hash that installFingerprint() produces.
 */
package com.bririro.domain.model.stremio

data class StremioAddonSource(
    val addonId: Long,
    val addonName: String,
    val manifestId: String,
    val installFingerprint: String
)
