/*
 * Captures a provider's playback quality limits for backup, optionally narrowed to a scope given
 * by type and key.
 */
package com.bririro.domain.manager

/**
 * Height and bitrate each pair an override string with a numeric cap, and all of them default to
 * null.
 */
data class PortablePlaybackQualityPreferenceBackup(
    val provider: BackupProviderReference,
    val scopeType: String? = null,
    val scopeKey: String? = null,
    val identityVersion: Int = 1,
    val heightOverride: String? = null,
    val maxVideoHeight: Int? = null,
    val bitrateOverride: String? = null,
    val maxVideoBitrateBps: Long? = null
)
