/*
 * Holds one provider channel's EPG link: its source, XMLTV channel id, match type and confidence,
 * failed attempts and a manual-override flag.
 */
package com.bririro.domain.model

/**
 * Only providerChannelId and providerId lack defaults, and updatedAt defaults to the construction
 * time in epoch milliseconds.
 */
data class ChannelEpgMapping(
    val id: Long = 0L,
    val providerChannelId: Long,
    val providerId: Long,
    val sourceType: EpgSourceType = EpgSourceType.NONE,
    val epgSourceId: Long? = null,
    val xmltvChannelId: String? = null,
    val matchType: EpgMatchType? = null,
    val confidence: Float = 0f,
    val matchedAt: Long = 0L,
    val failedAttempts: Int = 0,
    val source: String? = null,
    val isManualOverride: Boolean = false,
    val updatedAt: Long = System.currentTimeMillis()
)
