/*
 * Kinds of event the planner emits; only STOP carries a stop reason.
 */
package com.bririro.domain.playback.events

enum class PlaybackEventType { START, PAUSE, RESUME, PROGRESS, WATCHED, STOP }
