/*
 * Persisted webhook state: an installation ID that is a fresh random UUID when none is supplied,
 * the configuration, and the pending delivery queue.
 */
package com.bririro.data.webhook

import com.bririro.domain.playback.events.PlaybackWebhookConfiguration

import java.util.UUID

data class StoredWebhooks(
    val installationId: String = UUID.randomUUID().toString(),
    val configuration: PlaybackWebhookConfiguration = PlaybackWebhookConfiguration(),
    val pending: List<PendingWebhook> = emptyList()
)
