/*
 * Describes one playback action for an identity, with position and duration in milliseconds.
 */
package com.bririro.domain.model.stremio

data class StremioPlaybackEvent(val identity: StremioPlaybackIdentity, val action: String, val positionMs: Long, val durationMs: Long) {
    /**
     * A negative position or duration is sent as 0, e.g. -5 becomes "0".
     */
    fun extras(): List<Pair<String, String>> {
        return listOf(
            Pair("action", action),
            Pair("currentTime", (if (positionMs < 0) 0L else positionMs).toString()),
            Pair("duration", (if (durationMs < 0) 0L else durationMs).toString())
        )
    }
}
