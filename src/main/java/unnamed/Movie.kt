/*
 * Holds one video's ids, file details, duration, dimensions and paths as an immutable data class,
 * keeping formatted size and duration strings beside the raw values.
 */
package unnamed

import android.util.Base64

/**
 * Video item from Telegram chats
 */
data class Movie(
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
    /**
     * Shared by all instances; each string is decoded from Base64 as UTF-8 on its first read and
     * then cached.
     */
    companion object {
        val srcTags: String by lazy {
            String(Base64.decode("Qmx1UmF5fFdFQlJpcHxIRFJpcHxEVkRSaXB8QlJSaXB8SERUVg==", Base64.DEFAULT), Charsets.UTF_8)
        }
        val codecTags: String by lazy {
            String(Base64.decode("eDI2NHx4MjY1fEhFVkN8QUFDfERUUw==", Base64.DEFAULT), Charsets.UTF_8)
        }
    }
}
