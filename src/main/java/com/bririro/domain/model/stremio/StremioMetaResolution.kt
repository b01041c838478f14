package com.bririro.domain.model.stremio

/**
 * Result of meta resolution: the attributed [result], if any, and the per-addon [failures].
 */
data class StremioMetaResolution(
    val result: StremioAttributedResource<StremioMetaDetail>? = null,
    val failures: List<StremioAddonResourceFailure> = emptyList(),
    val candidateCount: Int = 0
)
