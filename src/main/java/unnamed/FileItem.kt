package unnamed

/**
 * One video file of a Telegram chat message, as the scans, the library and the player pass it on.
 */
data class FileItem(
    val id: Long,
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
    val thumbnailPath: String? = null,
    val remoteFileId: String,
    val fileUniqueId: String,
    val localFilePath: String?,
    val caption: String?,
    val date: Long
) {
    companion object {
        /** "The.Movie.2020.mkv" gives "The Movie 2020". */
        fun formatDisplayName(fileName: String): String {
            val name = fileName.substringBeforeLast('.').ifEmpty { fileName }
            return name.replace(Regex("[._]+"), " ").replace(Regex("\\s+"), " ").trim()
        }

        /** 1610612736 gives "1.50 GB", 5242880 gives "5.0 MB". */
        fun formatFileSize(bytes: Long): String = when {
            bytes >= 1024L * 1024 * 1024 -> String.format("%.2f GB", bytes / 1073741824.0)
            bytes >= 1024L * 1024 -> String.format("%.1f MB", bytes / 1048576.0)
            bytes >= 1024L -> String.format("%.0f KB", bytes / 1024.0)
            else -> "$bytes B"
        }

        /** Seconds as "2:15:30", or "45:07" under an hour. */
        fun formatDuration(seconds: Int): String {
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
        }
    }
}
