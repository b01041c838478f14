/*
 * Holds a validated provider and channel pair, and construction throws unless both IDs are
 * positive.
 */
package com.bririro.domain.model

/**
 * Immutable identity for a live playback lifecycle.
 */
data class LivePlaybackIdentity(
    val providerId: Long,
    val channelId: Long
) {
    init {
        require(providerId > 0) { "Live playback providerId must be positive" }
        require(channelId > 0) { "Live playback channelId must be positive" }
    }
}
