/*
 * Player phases; STOPPED, ENDED and FAILED close a session, BUFFERING emits nothing.
 */
package com.bririro.domain.playback.events

/** Logical playback phase observed by the pure event planner. */
enum class PlaybackEventPhase {
    PLAYING,
    PAUSED,
    BUFFERING,
    STOPPED,
    ENDED,
    FAILED
}
