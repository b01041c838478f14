/*
 * One queued delivery of a playback event's body to a webhook destination, with its expiry, a
 * durability flag and mutable retry state.
 */
package com.bririro.data.webhook

import com.bririro.domain.playback.events.PlaybackEventType

data class PendingWebhook(
    val destinationId: String,
    val revision: String,
    val eventId: String,
    val sessionId: String,
    val type: PlaybackEventType,
    val body: String,
    val expiresAtMs: Long,
    val durable: Boolean,
    var attempts: Int = 0,
    var nextAttemptMs: Long = 0L
)
