/*
 * A streaming service that does nothing: load, configure and clear are empty, its state flow is
 * never updated here, and prepare only filters or rewrites a stream.
 */
package com.bririro.domain.model.stremio

import kotlinx.coroutines.flow.MutableStateFlow

object DisabledStremioStreamingService : StremioStreamingService {
    override val state: MutableStateFlow<StremioStreamingServiceState> =
        MutableStateFlow(StremioStreamingServiceState(true))

    override suspend fun load() = Unit
    override suspend fun configure(url: String) = Unit
    override suspend fun clear() = Unit

    /**
     * Archive and Usenet streams give null; other streams get their url replaced by
     * stremioGatewayUrl() when both are non-null, and otherwise come back unchanged.
     */
    override fun prepare(stream: StremioStream): StremioStream? =
        when (stream.kind) {
            StremioStreamKind.ARCHIVE,
            StremioStreamKind.USENET -> null
            else -> stream.url
                ?.stremioGatewayUrl()
                ?.let { stream.copy(url = it) }
                ?: stream
        }
}
