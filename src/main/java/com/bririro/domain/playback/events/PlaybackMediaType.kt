/*
 * Lists the three kinds of media a playback can concern.
 */
package com.bririro.domain.playback.events

enum class PlaybackMediaType { MOVIE, EPISODE, LIVE }
