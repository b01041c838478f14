/*
 * One webhook target with an address, an optional header, a format, a delivery mode, a policy, and
 * event and media filters.
 */
package com.bririro.domain.playback.events

import java.util.UUID

data class PlaybackWebhookDestination(
    val id: String = UUID.randomUUID().toString(),
    val revision: String = UUID.randomUUID().toString(),
    val name: String = "",
    val url: String = "",
    val headerName: String = "",
    val headerValue: String = "",
    val enabled: Boolean = true,
    val format: PlaybackWebhookFormat = PlaybackWebhookFormat.NATIVE,
    val delivery: PlaybackWebhookDelivery = PlaybackWebhookDelivery.REALTIME,
    val policy: PlaybackEventPolicy = PlaybackEventPolicy(),
    val events: Set<PlaybackEventType> = PlaybackEventType.entries.toSet(),
    val mediaTypes: Set<PlaybackMediaType> = PlaybackMediaType.entries.toSet()
) {
    // Only the id is shown so that the URL and header value stay out of logs.
    override fun toString(): String = "PlaybackWebhookDestination(id=$id, redacted)"
}
