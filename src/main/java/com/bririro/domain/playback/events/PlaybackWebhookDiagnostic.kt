/*
 * Immutable snapshot of webhook delivery state; the defaults describe an idle queue with nothing
 * attempted.
 */
package com.bririro.domain.playback.events

data class PlaybackWebhookDiagnostic(
    val status: PlaybackWebhookStatus = PlaybackWebhookStatus.IDLE,
    val httpStatus: Int? = null,
    val pending: Int = 0,
    val attemptedAtMs: Long? = null,
)
