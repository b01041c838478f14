/*
 * Holds one addon's install URL, manifest id, name, version, raw manifest JSON, enabled flag, sort
 * order, catalog settings JSON and timestamps; manifestRefreshedAt is 0 when omitted.
 */
package com.bririro.domain.manager

data class StremioAddonBackup(
    val installUrl: String,
    val manifestId: String,
    val name: String,
    val version: String,
    val manifestJson: String,
    val enabled: Boolean,
    val sortOrder: Int,
    /** Catalog settings encoded as JSON. */
    val catalogSettingsJson: String,
    val createdAt: Long,
    val updatedAt: Long,
    val manifestRefreshedAt: Long = 0L
)
