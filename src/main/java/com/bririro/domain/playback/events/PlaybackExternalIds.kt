/*
 * Optional external ids; construction rejects non-positive numeric ids and any imdb value other
 * than tt followed by digits.
 */
package com.bririro.domain.playback.events

data class PlaybackExternalIds(
    val tmdb: Long? = null,
    val imdb: String? = null,
    val tvdb: Long? = null,
) {
    init {
        require(tmdb == null || tmdb > 0L)
        require(tvdb == null || tvdb > 0L)
        require(imdb == null || imdb.matches(Regex("tt[0-9]+")))
    }
}
