package com.bririro.domain.model.stremio

/** A Stremio add-on together with the manifest describing what it can do. */
data class StremioInstalledAddon(
    val addon: StremioAddon,
    val manifest: StremioManifest,
)
