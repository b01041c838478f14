/*
 * Holds an archive's format, its download URLs and the file names it must include.
 */
package com.bririro.domain.model.stremio

data class StremioArchiveSource(
    val format: String,
    val urls: List<StremioArchiveUrl>,
    val fileMustInclude: List<String> = emptyList()
)
