package com.bririro.domain.model.stremio

/** One add-on listed in a Stremio add-on directory. */
data class StremioDirectoryEntry(
    val transportUrl: String,
    val manifest: StremioManifest,
)
