package com.bririro.domain.model.stremio

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the service state as a StateFlow, with suspend calls to configure, load and clear it,
 * and prepare mapping one stream to another.
 */
interface StremioStreamingService {
    val state: StateFlow<StremioStreamingServiceState>
    suspend fun configure(url: String)
    suspend fun load()
    suspend fun clear()
    fun prepare(stream: StremioStream): StremioStream
}
