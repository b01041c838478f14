/*
 * One sequenced slice of watched live time within a session.
 */
package com.bririro.domain.model

/**
 * watchedDayUtc floors to whole UTC epoch days, so 90,000,000 ms gives 1 and -1 ms gives -1.
 */
data class LiveWatchDelta(
    val target: LiveWatchTarget,
    val sessionId: String,
    val sequence: Long,
    val watchedMs: Long,
    val lastWatchedAtMs: Long,
    val watchedDayUtc: Long = Math.floorDiv(lastWatchedAtMs, 86_400_000L),
) {
    init {
        require(sessionId.isNotBlank() && sequence > 0 && watchedMs > 0)
    }
}
