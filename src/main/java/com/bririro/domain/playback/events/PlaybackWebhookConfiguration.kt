/*
 * Webhook settings that are disabled with no destinations unless given.
 */
package com.bririro.domain.playback.events

data class PlaybackWebhookConfiguration(
    val enabled: Boolean = false,
    val destinations: List<PlaybackWebhookDestination> = emptyList()
)
