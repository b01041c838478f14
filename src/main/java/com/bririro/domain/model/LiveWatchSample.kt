/*
 * A point-in-time playback snapshot from a named owner, where a playing sample must carry a
 * target.
 */
package com.bririro.domain.model

data class LiveWatchSample(
    val owner: String,
    val target: LiveWatchTarget?,
    val isPlaying: Boolean,
    val elapsedMs: Long,
    val wallTimeMs: Long,
) {
    init {
        require(owner.isNotBlank() && (!isPlaying || target != null))
    }
}
