/*
 * Keeps a flat snapshot of a video's metadata for a watchlist and converts it to and from
 * FileItem. fromMovie copies fields by name out of a FileItem, while toMovie rebuilds a FileItem
 * positionally from the stored fields plus the saved timestamp.
 */
package unnamed

/**
 * As a data class, equality and hashing cover every field, addedAt included, so two items for the
 * same movieId saved at different moments are not equal.
 */
data class WatchlistItem(
    val movieId: Long,
    val messageId: Long,
    val chatId: Long,
    val chatTitle: String,
    val fileName: String,
    val displayName: String,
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
    val addedAt: Long = System.currentTimeMillis()
) {
    /**
     * The stored addedAt goes into the final FileItem argument, so the timestamp survives this
     * direction of conversion.
     */
    fun toMovie(): FileItem {
        // Arguments are positional, so their order must match the FileItem constructor exactly.
        // The two values after fileUniqueId are always null here, so whatever a FileItem held
        // there is lost on a round trip through fromMovie.
        return FileItem(
            movieId, messageId, chatId, chatTitle,
            fileName, displayName, fileSize, fileSizeFormatted,
            duration, durationFormatted, width, height, mimeType,
            videoFileId, thumbnailFileId, thumbnailPath,
            remoteFileId, fileUniqueId,
            null, null,
            addedAt
        )
    }

    companion object {
        fun fromMovie(movie: FileItem): WatchlistItem {
            // addedAt is not passed, so its default is evaluated at this call; converting an older
            // item through toMovie and back here stamps it with the current time.
            return WatchlistItem(
                movieId = movie.id,
                messageId = movie.messageId,
                chatId = movie.chatId,
                chatTitle = movie.chatTitle,
                fileName = movie.fileName,
                displayName = movie.displayName,
                fileSize = movie.fileSize,
                fileSizeFormatted = movie.fileSizeFormatted,
                duration = movie.duration,
                durationFormatted = movie.durationFormatted,
                width = movie.width,
                height = movie.height,
                mimeType = movie.mimeType,
                videoFileId = movie.videoFileId,
                thumbnailFileId = movie.thumbnailFileId,
                thumbnailPath = movie.thumbnailPath,
                remoteFileId = movie.remoteFileId,
                fileUniqueId = movie.fileUniqueId
            )
        }
    }
}
