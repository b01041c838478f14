/*
 * Holds the saved playback position of one video together with the file details needed to list and
 * replay it. Progress is derived from positionMs and durationMs, and both the barely-started and
 * finished checks read it; toMovie turns a record back into a FileItem.
 */
package unnamed

import com.bririro.app.data.room.entity.WatchProgressEntity

data class WatchProgress(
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
     * Fraction watched, clamped to 0..1; 30,000 of 120,000 ms gives 0.25, and a zero or negative
     * durationMs gives 0 rather than dividing.
     */
    val progress: Float
        get() = if (durationMs > 0) {
            (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
        } else {
            0f
        }

    /**
     * Either test suffices: 15,000 ms into a 600,000 ms video is 2.5% and past 10 s, so it is not
     * barely started.
     */
    val isBarelyStarted: Boolean
        get() = progress < 0.02f || positionMs < 10_000L

    /**
     * 114,000 of 120,000 ms is exactly 0.95 and counts as finished.
     */
    val isFinished: Boolean
        get() = progress >= 0.95f

    /**
     * The two positional arguments are passed as null, and updatedAt becomes the item's date.
     */
    fun toMovie(): FileItem {
        return FileItem(
            id = movieId,
            messageId = messageId,
            chatId = chatId,
            chatTitle = chatTitle,
            fileName = fileName,
            displayName = displayName,
            fileSize = fileSize,
            fileSizeFormatted = fileSizeFormatted,
            duration = duration,
            durationFormatted = durationFormatted,
            width = width,
            height = height,
            mimeType = mimeType,
            videoFileId = videoFileId,
            thumbnailFileId = thumbnailFileId,
            thumbnailPath = thumbnailPath,
            remoteFileId = remoteFileId,
            fileUniqueId = fileUniqueId,
            null,
            null,
            date = updatedAt
        )
    }

    companion object
}

fun progressFromEntity(entity: WatchProgressEntity): WatchProgress {
    // Arguments are positional, so their order must follow the constructor's parameter order.
    return WatchProgress(
        entity.movieId, entity.messageId, entity.chatId, entity.chatTitle,
        entity.displayName, entity.fileName, entity.fileSize, entity.fileSizeFormatted,
        entity.duration, entity.durationFormatted, entity.width, entity.height,
        entity.mimeType, entity.videoFileId, entity.thumbnailFileId, entity.thumbnailPath,
        entity.remoteFileId, entity.fileUniqueId, entity.positionMs, entity.durationMs,
        entity.updatedAt
    )
}
