/*
 * Turns TDLib message JSON into FileItem video entries. It also keeps repository state:
 * chat-ranking scores loaded from shared preferences, and priority flags that background work
 * polls so it can give way. parseMessages runs each message through parseMessage, which sends
 * video messages and documents to separate parsers, and then drops files already seen or below the
 * size filter. onNewMessage runs the same parser on live updates and pushes large items onto a
 * shared flow. requestStream hands one chat's scan to ChatVideoScanCoroutine, passing this
 * repository, and releaseForItems asks TDLib to delete files while isReleasing is raised.
 */
package unnamed

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * context is used both for TDLib requests (sendAndAwait, gson) and for the Android app context
 * behind shared preferences; chatRepository only supplies chat titles.
 */
class StreamRepository(
    val context: TelegramManager,
    val chatRepository: ChatRepository
) {

    // High Priority to User Search:
    // Background jobs (like scans/downloads) should yield to manual user searches/UI actions.
    @Volatile var searchInProgress = false

    private val videosState = MutableStateFlow<List<FileItem>>(emptyList())
    private val videos = videosState.asStateFlow()

    private val settingsState = MutableStateFlow(ScanProgress())
    private val settings = settingsState.asStateFlow()

    /**
     * extraBufferCapacity 5 lets tryEmit in onNewMessage succeed without suspending while up to
     * five items wait for slow collectors. Once the buffer is full, tryEmit returns false and,
     * since the result is ignored, the item is lost.
     */
    private val eventChannel = MutableSharedFlow<Pair<Long, FileItem>>(extraBufferCapacity = 5)

    // Internal state
    private val seenFileIds = mutableSetOf<String>()
    private val queuedFileIds = mutableSetOf<String>()
    /**
     * Sent unchanged as the offset of every request built by buildSearchParams.
     */
    private var searchOffset: String = ""
    @Volatile private var sizeFilter: SizeFilter = SizeFilter()

    // True while a video is being played
    @Volatile var playbackActive = false

    /** Suspends until no higher-priority operation (search or playback) is running. Times out after 30s. */
    suspend fun yieldToSearch() {
        // Counts milliseconds slept, not loop passes: each pass adds the 200 ms delay, so the loop
        // runs at most 150 times.
        var waitCount = 0
        val maxWaitMs = 30_000L
        // Both flags are rechecked each pass, so the wait ends within about 200 ms of the last one
        // clearing. delay is cancellable, so a cancelled caller leaves here with
        // CancellationException.
        while ((searchInProgress || playbackActive) && waitCount < maxWaitMs) {
            kotlinx.coroutines.delay(200)
            waitCount += 200
        }
        // This fires whenever the full 30 s elapsed, even if the flags cleared during the final
        // delay.
        if (waitCount >= maxWaitMs) {
            // Timeout: log a warning but proceed, so a stuck priority flag never blocks background work for good.
            android.util.Log.w("TelegramManager", "BririRo: yieldToSearch timed out after 30s — priority flags stuck (search=$searchInProgress playback=$playbackActive foreground=false). Proceeding anyway.")
        }
    }

    private val largeFileThreshold = 200L * 1024 * 1024
    private val smallFileThreshold = 50L * 1024 * 1024
    private val largeDurationThreshold = 600
    private val smallDurationThreshold = 180
    /**
     * Page size sent as limit in each searchMessages request.
     */
    private val searchLimit = 100

    /**
     * Matched case-insensitively against the end of a document's file name in
     * parseDocumentMessage; for example, CLIP.MKV matches .mkv.
     */
    private val videoExtensions = listOf(
        ".mp4", ".mkv", ".avi", ".mov", ".wmv", ".flv", ".webm",
        ".m4v", ".mpg", ".mpeg", ".3gp", ".ts", ".m2ts"
    )

    // Chat Ranking State
    val scoresState = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val scores = scoresState.asStateFlow()
    /**
     * Set true only by loadCachedScores, and only when it read at least one score.
     */
    val scoresLoadedState = MutableStateFlow(false)
    val scoresLoaded = scoresLoadedState.asStateFlow()

    /** One TDLib request of the chat ranking, answered within 30 s; null on timeout or failure. */
    suspend fun sendRequest(request: Map<String, Any?>): JsonObject? = context.sendAndAwait(context.gson.toJson(request), 30_000L)

    /**
     * Builds a searchMessages request over the main chat list, filtered to video messages, with a
     * page of searchLimit (100). searchOffset is read afresh on each call, so a caller that
     * advances it between calls gets the next page.
     */
    fun buildSearchParams(): Map<String, Any> = buildMap {
        put("@type", "searchMessages")
        put("chat_list", mapOf("@type" to "chatListMain"))
        put("query", "")
        put("offset", searchOffset)
        put("limit", searchLimit)
        put("filter", mapOf("@type" to "searchMessagesFilterVideo"))
        put("min_date", 0)
        put("max_date", 0)
    }

    /**
     * Results keep message order. seenFileIds lives across calls, so a file returned by an earlier
     * page or chat is not returned again.
     */
    fun parseMessages(messages: JsonArray): List<FileItem> {
        val results = mutableListOf<FileItem>()
        // Counts items that parsed, before dedup and filtering; only the first three are logged
        // per call.
        var parsedCount = 0
        messages.forEach { element ->
                try {
                    val message = element.asJsonObject
                    // return@forEach skips just this element, like continue.
                    val chatId = message["chat_id"]?.asLong ?: return@forEach
                    val chatTitle = chatRepository.getChatTitle(chatId)

                    val fileItem = parseMessage(message, chatId, chatTitle)
                    if (fileItem != null) {
                        parsedCount++
                        if (parsedCount <= 3) {
                            Log.v("TelegramManager", "BririRo_Parse: Found Item - ${fileItem.displayName} (${fileItem.fileSizeFormatted}, ${fileItem.durationFormatted})")
                        }
                        if (!seenFileIds.contains(fileItem.fileUniqueId)) {
                            // Filtered items are not added to seenFileIds, so if the filter is
                            // later disabled or loosened they can come through on a later call.
                            // Document items carry duration 0, so while the filter is on with
                            // minDuration above 0, every document is dropped here.
                            val tooSmall = sizeFilter.enabled &&
                                (fileItem.fileSize < sizeFilter.minSize ||
                                 fileItem.duration < sizeFilter.minDuration)
                            if (!tooSmall) {
                                seenFileIds.add(fileItem.fileUniqueId)
                                results.add(fileItem)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A malformed element, such as a non-object or a non-numeric chat_id, is
                    // logged and skipped without aborting the batch.
                    Log.e("TelegramManager", "BririRo_Discovery: Error processing message", e)
                }
            }
        Log.i("TelegramManager", "BririRo_Discovery: Parsed ${results.size} videos")
        return results
    }

    fun parseMessage(message: JsonObject, chatId: Long, chatTitle: String): FileItem? {
        return try {
            val content = message["content"]?.asJsonObject ?: return null
            val contentType = content["@type"]?.asString ?: return null
            // The id is read only to reject messages without one; the sub-parsers read it again.
            message["id"]?.asLong ?: return null
            when (contentType) {
                "messageVideo" -> parseVideoMessage(content, message, chatId, chatTitle)
                "messageDocument" -> parseDocumentMessage(content, message, chatId, chatTitle)
                else -> null
            }
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Forensic: Error parsing message", e)
            null
        }
    }

    /**
     * Reads a messageVideo's outer video object (name, duration, dimensions, MIME) and its nested
     * File (id, sizes, remote ids, local download state).
     */
    private fun parseVideoMessage(
        content: JsonObject,
        message: JsonObject,
        chatId: Long,
        chatTitle: String
    ): FileItem? {
        return try {
            val videoContent = content["video"]?.asJsonObject
            if (videoContent == null) {
                Log.w("TelegramManager", "BririRo_Parse: content.video is NULL in '<chat:${chatTitle?.length ?: 0}>'")
                return null
            }
            val videoFile = videoContent["video"]?.asJsonObject
            if (videoFile == null) {
                Log.w("TelegramManager", "BririRo_Parse: video.video (File) is NULL in '<chat:${chatTitle?.length ?: 0}>'")
                return null
            }

            val fileName = videoContent["file_name"]?.asString ?: "Unknown Video"
            // expected_size is tried first and size second, giving 0 when both are absent; a JSON
            // null here makes asLong throw, which the catch below turns into null.
            val fileSize = videoFile["expected_size"]?.asLong ?: videoFile["size"]?.asLong ?: 0L
            // Stored as videoFileId, the id releaseForItems later passes to deleteFile.
            val fileId = videoFile["id"]?.asInt ?: 0
            val duration = videoContent["duration"]?.asInt ?: 0
            val width = videoContent["width"]?.asInt ?: 0
            val height = videoContent["height"]?.asInt ?: 0
            val mimeType = videoContent["mime_type"]?.asString ?: "video/mp4"

            logFileSize(fileSize)

            val remote = videoFile["remote"]?.asJsonObject
            val remoteFileId = remote?.get("id")?.asString ?: ""
            // parseMessages dedups on this value; without unique_id it falls back to the remote
            // id.
            val remoteUniqueId = remote?.get("unique_id")?.asString ?: remoteFileId

            val local = videoFile["local"]?.asJsonObject
            // localFilePath is set only once TDLib reports the download complete, so a partly
            // downloaded file gives null; thumbnails follow the same rule.
            val localPath = if (local?.get("is_downloading_completed")?.asBoolean == true) {
                local["path"]?.asString
            } else null

            val thumbnail = videoContent["thumbnail"]?.asJsonObject
            val thumbnailFileId = thumbnail?.get("file")?.asJsonObject?.get("id")?.asInt
            val thumbnailLocal = thumbnail?.get("file")?.asJsonObject?.get("local")?.asJsonObject
            val thumbnailPath = if (thumbnailLocal?.get("is_downloading_completed")?.asBoolean == true) {
                thumbnailLocal["path"]?.asString
            } else null

            val caption = content["caption"]?.asJsonObject?.get("text")?.asString
            val messageId = message["id"]?.asLong ?: return null
            val date = message["date"]?.asLong ?: 0L

            FileItem(
                id = messageId,
                messageId = messageId,
                chatId = chatId,
                chatTitle = chatTitle,
                fileName = fileName,
                displayName = FileItem.formatDisplayName(fileName),
                fileSize = fileSize,
                fileSizeFormatted = FileItem.formatFileSize(fileSize),
                duration = duration,
                durationFormatted = FileItem.formatDuration(duration),
                width = width,
                height = height,
                mimeType = mimeType,
                videoFileId = fileId,
                thumbnailFileId = thumbnailFileId,
                thumbnailPath = thumbnailPath,
                remoteFileId = remoteFileId,
                fileUniqueId = remoteUniqueId,
                localFilePath = localPath,
                caption = caption,
                date = date
            )
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Forensic: Error parsing messageVideo", e)
            null
        }
    }

    /**
     * Same shape as parseVideoMessage but for documents, which carry no duration or dimensions, so
     * those are fixed at 0 and durationFormatted at Unknown.
     */
    private fun parseDocumentMessage(
        content: JsonObject,
        message: JsonObject,
        chatId: Long,
        chatTitle: String
    ): FileItem? {
        return try {
            val documentContent = content["document"]?.asJsonObject
            if (documentContent == null) {
                Log.w("TelegramManager", "BririRo_Parse: content.document is NULL in '<chat:${chatTitle?.length ?: 0}>'")
                return null
            }
            val documentFile = documentContent["document"]?.asJsonObject
            if (documentFile == null) {
                Log.w("TelegramManager", "BririRo_Parse: document.document (File) is NULL in '<chat:${chatTitle?.length ?: 0}>'")
                return null
            }

            val fileName = documentContent["file_name"]?.asString ?: ""
            val mimeType = documentContent["mime_type"]?.asString ?: ""
            val fileSize = documentFile["expected_size"]?.asLong ?: documentFile["size"]?.asLong ?: 0L
            val fileId = documentFile["id"]?.asInt ?: 0

            logFileSize(fileSize)

            // Either test is enough: movie.MP4 sent as application/octet-stream passes by suffix,
            // and a file named clip with MIME video/mp4 passes by type.
            val isVideo = videoExtensions.any { fileName.lowercase().endsWith(it) } ||
                mimeType.startsWith("video/")

            if (!isVideo) return null

            val remote = documentFile["remote"]?.asJsonObject
            val remoteFileId = remote?.get("id")?.asString ?: ""
            val remoteUniqueId = remote?.get("unique_id")?.asString ?: remoteFileId

            val local = documentFile["local"]?.asJsonObject
            val localPath = if (local?.get("is_downloading_completed")?.asBoolean == true) {
                local["path"]?.asString
            } else null

            val thumbnail = documentContent["thumbnail"]?.asJsonObject
            val thumbnailFileId = thumbnail?.get("file")?.asJsonObject?.get("id")?.asInt
            val thumbnailLocal = thumbnail?.get("file")?.asJsonObject?.get("local")?.asJsonObject
            val thumbnailPath = if (thumbnailLocal?.get("is_downloading_completed")?.asBoolean == true) {
                thumbnailLocal["path"]?.asString
            } else null

            val caption = content["caption"]?.asJsonObject?.get("text")?.asString
            val messageId = message["id"]?.asLong ?: return null
            val date = message["date"]?.asLong ?: 0L

            FileItem(
                id = messageId,
                messageId = messageId,
                chatId = chatId,
                chatTitle = chatTitle,
                fileName = fileName,
                displayName = FileItem.formatDisplayName(fileName),
                fileSize = fileSize,
                fileSizeFormatted = FileItem.formatFileSize(fileSize),
                duration = 0,
                durationFormatted = "Unknown",
                width = 0,
                height = 0,
                mimeType = mimeType,
                videoFileId = fileId,
                thumbnailFileId = thumbnailFileId,
                thumbnailPath = thumbnailPath,
                remoteFileId = remoteFileId,
                fileUniqueId = remoteUniqueId,
                localFilePath = localPath,
                caption = caption,
                date = date
            )
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Forensic: Error parsing messageDocument", e)
            null
        }
    }

    private fun logFileSize(bytes: Long) {
        if (bytes >= 1024 * 1024 * 1024) {
            String.format("%.2f GB", bytes / 1073741824.0)
        } else if (bytes >= 1024 * 1024) {
            String.format("%.1f MB", bytes / 1048576.0)
        }
    }

    /**
     * TDLib's new messages: a video or document message of at least 10 MB goes out on
     * [eventChannel] with its chat id.
     */
    fun onNewMessage(json: JsonObject) {
        val chatId = json.get("chat_id")?.asLong ?: return
        val contentType = json.getAsJsonObject("content")?.get("@type")?.asString ?: return
        if (contentType == "messageVideo" || contentType == "messageDocument") {
            val item = parseMessage(json, chatId, chatRepository.getChatTitle(chatId))
            // The threshold is decimal 10 MB (about 9.5 MiB). Neither seenFileIds nor sizeFilter
            // applies on this path, unlike parseMessages.
            if (item != null && item.fileSize >= 10000000L) {
                eventChannel.tryEmit(Pair(chatId, item))
            }
        }
    }

    /**
     * Keeps only preferences entries whose key parses as a Long chat id and whose value is an Int.
     * For example, entries -1001 to 5, x to 3, and 42 to the string 7 yield just -1001 to 5.
     */
    fun loadCachedScores() {
        try {
            val chatScorePrefs = context.appContext.getSharedPreferences("sv_chat_scores", android.content.Context.MODE_PRIVATE)
            val cache = mutableMapOf<Long, Int>()
            chatScorePrefs.all.forEach { (key, value) ->
                val id = key.toLongOrNull()
                if (id != null && value is Int) {
                    cache[id] = value
                }
            }
            // An empty cache leaves the current scores and the loaded flag untouched.
            if (cache.isNotEmpty()) {
                scoresState.value = cache
                scoresLoadedState.value = true
            }
        } catch (e: Exception) {
            // A failure is only logged, so scoresLoaded stays as it was.
            android.util.Log.e("TelegramManager", "BririRo_Rank: Failed to load cached scores: ${e.message}")
        }
    }


    /**
     * Searches [chatId] for video files from [fromMessageId] ([count] pages, documents too when
     * [includeDocuments]) and hands what it found to [onBatch]; true when it found any.
     */
    suspend fun requestStream(
        chatId: Long, query: String, chatTitle: String, fromMessageId: Long, minFileSize: Long, count: Int,
        includeDocuments: Boolean, forceRefresh: Boolean, onBatch: (suspend (ArrayList<FileItem>) -> Unit)?
    ): Boolean {
        // The whole scan is awaited before onBatch runs, so onBatch gets everything in one call,
        // even an empty list, not page by page.
        val found = ChatVideoScanCoroutine(chatTitle, chatId, query, minFileSize, fromMessageId, count, forceRefresh, this, null, includeDocuments).scan()
        onBatch?.invoke(ArrayList(found))
        return found.isNotEmpty()
    }

    /** True while [releaseForItems] runs. */
    val isReleasing = MutableStateFlow(false)

    /** Cancels the downloads of [items] and deletes their local files (TDLib deleteFile). */
    suspend fun releaseForItems(items: List<FileItem>) {
        isReleasing.value = true
        try {
            for (item in items) {
                // Each delete waits up to 3 s and its reply is ignored, so a failed or timed-out
                // delete does not stop the loop.
                context.sendAndAwait(context.gson.toJson(mapOf("@type" to "deleteFile", "file_id" to item.videoFileId)), 3000L)
            }
        } finally {
            // finally clears the flag even when a request throws or the coroutine is cancelled.
            isReleasing.value = false
        }
    }
}
