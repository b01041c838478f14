/*
 * Lists the four reasons a playback stop can carry.
 */
package com.bririro.domain.playback.events

enum class PlaybackStopReason { USER, REPLACED, COMPLETED, ERROR }
