/*
 * Collects attributed results and per-addon failures from one resource lookup, plus candidate and
 * completed-addon tallies.
 */
package com.bririro.domain.model.stremio

data class StremioResourceResolution<T>(
    val results: List<StremioAttributedResource<T>> = emptyList(),
    val failures: List<StremioAddonResourceFailure> = emptyList(),
    val candidateCount: Int = 0,
    val completedAddonIds: List<Long> = emptyList()
)
