/*
 * Classifies playback content as live, on-demand, catch-up, or UNKNOWN.
 */
package com.bririro.domain.model

enum class PlaybackContentKind {
    UNKNOWN,
    LIVE,
    ON_DEMAND,
    CATCH_UP
}
