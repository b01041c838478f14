package unnamed

/**
 * Holds one video message with its source chat and display strings. tmdbId, enrichedAt and
 * primaryGenre default to null, so an entry can be built before enrichment fills them.
 */
data class CachedMovie(
    val id: Long,
    val messageId: Long,             // 消息 ID
    val chatId: Long,                // 来源聊天/频道 ID
    val chatTitle: String,           // 来源聊天/频道标题
    val fileName: String,            // 原始文件名
    val displayName: String,         // 显示名称
    val fileSize: Long,              // 文件大小 (bytes)
    val fileSizeFormatted: String,   // 格式化的文件大小 (e.g., "1.5 GB")
    val duration: Int,               // 时长 (秒)
    val durationFormatted: String,   // 格式化的时长 (e.g., "2:15:30")
    val width: Int,                  // 视频宽度
    val height: Int,                 // 视频高度
    val mimeType: String,            // MIME 类型
    val videoFileId: Int,            // 视频文件 ID
    val thumbnailFileId: Int?,       // 缩略图文件 ID
    val thumbnailPath: String?,      // 缩略图路径
    val remoteFileId: String,        // 远程文件 ID
    val fileUniqueId: String,        // 文件唯一 ID
    val localFilePath: String?,      // 本地文件路径
    val caption: String?,            // 消息标题/描述
    val date: Long,                  // 消息时间戳
    val tmdbId: Int? = null, // TMDB ID
    val enrichedAt: Long? = null, // 补全时间戳
    val primaryGenre: String? = null // 主要类型
)

/** The file item of a cached movie, as the player takes it. */
fun CachedMovie.toFileItem() = FileItem(
    id, messageId, chatId, chatTitle, fileName, displayName, fileSize, fileSizeFormatted, duration, durationFormatted,
    width, height, mimeType, videoFileId, thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId, localFilePath, caption, date
)

/** The cache entry of a chat's file, as the library scan finds it. */
fun FileItem.toCachedMovie() = CachedMovie(
    id, messageId, chatId, chatTitle, fileName, displayName, fileSize, fileSizeFormatted, duration, durationFormatted,
    width, height, mimeType, videoFileId, thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId, localFilePath, caption, date
)
