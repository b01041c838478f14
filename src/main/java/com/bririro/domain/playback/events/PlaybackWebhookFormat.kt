/*
 * A closed set of payload formats that a playback webhook can use.
 */
package com.bririro.domain.playback.events

enum class PlaybackWebhookFormat {
    NATIVE,
    JELLYFIN,
    YAMTRACK,
}
