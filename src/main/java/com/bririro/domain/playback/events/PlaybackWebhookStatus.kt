/*
 * The closed set of outcomes carried in a webhook diagnostic's status field.
 */
package com.bririro.domain.playback.events

enum class PlaybackWebhookStatus {
    IDLE,
    SENT,
    RETRYING,
    REJECTED,
    EXPIRED,
    OVERFLOW,
    SKIPPED,
    STORAGE_ERROR,
}
