/*
 * Identifies a watched live stream, where IDs must be positive except streamId, which need only be
 * nonzero.
 */
package com.bririro.domain.model

data class LiveWatchTarget(
    val providerId: Long,
    val contentId: Long,
    val streamId: Long,
    val logicalKey: String,
) {
    init {
        require(providerId > 0 && contentId > 0 && streamId != 0L && logicalKey.isNotBlank())
    }
}
