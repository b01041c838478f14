/*
 * Two delivery modes a destination can choose, with REALTIME by default.
 */
package com.bririro.domain.playback.events

enum class PlaybackWebhookDelivery { REALTIME, HISTORY }
