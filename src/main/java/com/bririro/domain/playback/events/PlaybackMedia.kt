/*
 * Holds what is being played: its type, title, optional series position and two sets of external
 * ids.
 */
package com.bririro.domain.playback.events

data class PlaybackMedia(
    val type: PlaybackMediaType,
    val title: String,
    val series: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val ids: PlaybackExternalIds = PlaybackExternalIds(),
    val seriesIds: PlaybackExternalIds = PlaybackExternalIds()
) {
    /**
     * Season may be 0, but episode must be at least 1, and a violation throws
     * IllegalArgumentException.
     */
    init {
        require(season == null || season >= 0)
        require(episode == null || episode > 0)
    }
}
