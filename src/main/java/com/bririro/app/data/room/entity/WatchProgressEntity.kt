package com.bririro.app.data.room.entity

data class WatchProgressEntity(
    val movieId: Long,
    val messageId: Long,
    val chatId: Long,
    val chatTitle: String,
    val displayName: String,
    val fileName: String,
    val fileSize: Long,
    val fileSizeFormatted: String,
    val duration: Int,
    val durationFormatted: String,
    val width: Int,
    val height: Int,
    val mimeType: String,
    val videoFileId: Int,
    val thumbnailFileId: Int?,
    val thumbnailPath: String?,
    val remoteFileId: String,
    val fileUniqueId: String,
    val positionMs: Long,
    val durationMs: Long,
    val updatedAt: Long = System.currentTimeMillis()
) {
    /**
     * Non-positive duration gives 0; otherwise clamped to 0..1, e.g. 45000 of 60000 ms gives 0.75.
     */
    val progress: Float
        get() = if (durationMs > 0L) (positionMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f) else 0f

    /**
     * Either test suffices: 9s of a 5-minute clip is 3% yet still counts.
     */
    val isBarelyStarted: Boolean
        get() = progress < 0.02f || positionMs < 10_000L

    val isFinished: Boolean
        get() = progress >= 0.95f
}
