/*
 * Stores a profile's channel order mode for one category, plus manually ordered channel
 * identities.
 */
package com.bririro.domain.manager

data class PortableCombinedLiveChannelOrderBackup(
    val profileIdentityKey: String,
    val categoryKey: String,
    val categoryName: String? = null,
    val mode: String,
    val manualChannels: List<PortableLiveChannelIdentity> = emptyList()
)
