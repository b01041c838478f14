/*
 * Downloads Telegram video files through TDLib for playback and keeps the on-disk cache behind
 * them in check. Every request is a JSON map serialized with client.gson and sent through
 * client.sendAndAwait, or fire-and-forget through client.send. startDownload checks free space,
 * resolves the file, registers its ids with DownloadTracker and starts an asynchronous download.
 * onFileUpdate then matches TDLib file updates against activeFileId, which setActiveFileId must
 * set first; it points StreamServer at the local path and publishes progress into state. The cache
 * is trimmed by evictOldFiles, clearStreamingCacheOnly or TDLib's own optimizeStorage.
 */
package unnamed

import android.os.StatFs
import android.util.Log
import com.google.gson.JsonObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class TelegramVideoDownloader(
    val client: TelegramManager,
    private val messageParser: StreamRepository
) {
    /**
     * Starts Idle; onFileUpdate moves it between Active and Completed, and cancelActiveDownload
     * resets it to Idle.
     */
    private val state = MutableStateFlow<DownloadUiState>(DownloadUiState.Idle)
    /**
     * The same mutable instance as state, not a read-only view, so callers holding stateFlow can
     * also write it.
     */
    val stateFlow: MutableStateFlow<DownloadUiState> = state
    /**
     * -1 means no playback download; onFileUpdate then matches no update, and cancelActiveDownload
     * only sends a cancel when this is positive.
     */
    internal var activeFileId: Int = -1

    // Resolved messages by chat and message id (message ids repeat across chats), with the time they were resolved
    private val resolvedCache = ConcurrentHashMap<Pair<Long, Long>, Pair<FileItem, Long>>()
    /**
     * Five minutes, checked against the timestamp stored with each entry in resolveItem.
     */
    private val resolvedCacheTtlMs = 300000L

    /**
     * Written by cancelDownload with the offset the download was restarted from; -1 until then.
     */
    @Volatile
    var lastRequestedOffset: Long = -1L

    // A one-entry cache of TDLib's downloaded prefix (TelegramFacade.getDownloadedPrefixSize): the
    // file id, the offset it was read at, the size found there and when, kept for
    // resolveRetryDelay ms.
    @Volatile
    var downloadPriority: Int = -1

    @Volatile
    var lastDownloadedFileId: Long = -1L

    @Volatile
    var lastCleanupTime: Long = 0L

    @Volatile
    var lastStorageCheck: Long = 0L
    val resolveRetryDelay = 1500L

    // TDLib database and log files, never evicted from the cache
    private val mediaExtensions = setOf(
        ".binlog", ".key", ".sqlite", ".tdbin", ".log", ".json"
    )

    /**
     * Sums the lengths of all regular files under TDLib's files directory, nested ones included; a
     * missing directory and a failed walk both give 0.
     */
    fun getCacheSize(): Long {
        return try {
            val dir = File(client.filesDirectory)
            if (dir.exists()) dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
            else 0L
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * Keeps only tracked downloads that exist and exceed 1 MiB (1048576 bytes), largest first; a
     * 900 KB file or a vanished path is dropped.
     */
    fun findLargeCacheFiles(): List<DownloadEntry> {
        val downloadTrackerFiles = DownloadTracker.paths.toSet()
        if (downloadTrackerFiles.isEmpty()) return emptyList()
        return downloadTrackerFiles.mapNotNull { path ->
            val file = File(path)
            if (file.exists() && file.length() > 1024 * 1024) {
                DownloadEntry(file.length(), file.lastModified(), file.name, file.absolutePath)
            } else null
        }.sortedByDescending { it.size }
    }

    internal fun evictOldFiles(maxMb: Int) {
        // A limit of zero or less turns eviction off.
        if (maxMb <= 0) return

        // Widened to Long before multiplying: 2048 MB is 2147483648 bytes, one more than Int can
        // hold.
        val maxBytes = maxMb.toLong() * 1024 * 1024
        val cacheDir = File(client.filesDirectory)
        if (!cacheDir.exists()) return

        val totalCacheBytes = getCacheSize()

        // The total includes database and subtitle files that are never deleted, so if they alone
        // exceed the limit, every candidate is deleted and the limit is still not reached.
        if (totalCacheBytes <= maxBytes) return

        val activeFiles = DownloadTracker.paths.toSet()

        val keepExtensions = setOf(".srt", ".ass", ".ssa", ".vtt", ".sub")

        val videoExts = setOf("mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "ts", "mpg", "mpeg", "3gp")

        val videoFiles = mutableListOf<DownloadEntry>()
        val subtitleFiles = mutableListOf<DownloadEntry>()

        cacheDir.walkTopDown().forEach { file ->
            if (!file.isFile) return@forEach
            val path = file.absolutePath
            if (mediaExtensions.any { file.name.endsWith(it, ignoreCase = true) }) return@forEach
            if (keepExtensions.any { file.name.endsWith(it, ignoreCase = true) }) return@forEach
            // Tracked downloads and the file the stream server is serving are never candidates.
            if (path !in activeFiles && path != StreamServer.getInstance().filePath) {
                val entry = DownloadEntry(file.length(), file.lastModified(), file.name, path)
                val ext = file.extension.lowercase()
                // Only videos over 1 MiB go first; every other candidate, small videos included,
                // goes in the second list.
                if (ext in videoExts && file.length() > 1024 * 1024) {
                    videoFiles.add(entry)
                } else {
                    subtitleFiles.add(entry)
                }
            }
        }

        // Oldest large videos are deleted before anything else, then the rest, oldest first.
        val files = videoFiles.sortedBy { it.lastModified } + subtitleFiles.sortedBy { it.lastModified }
        var freed = 0L
        for (fileEntry in files) {
            // With 2.5 GiB cached and a 2 GiB limit, deleting one 600 MB video ends the loop; only
            // successful deletes count toward freed.
            if (totalCacheBytes - freed <= maxBytes) break
            try {
                if (File(fileEntry.path).delete()) {
                    freed += fileEntry.size
                }
            } catch (_: Exception) {}
        }
        // Bottom-up order empties child folders before their parent is checked, so a chain of
        // empty folders goes in one pass; cacheDir itself stays.
        cacheDir.walkBottomUp().forEach { dir ->
            if (dir.isDirectory && dir != cacheDir && dir.listFiles()?.isEmpty() == true) {
                dir.delete()
            }
        }
    }

    /**
     * Clears the streaming cache: every file under TDLib's files folder but
     * the tracked downloads and the subtitle and database files, matched without case. Returns the
     * bytes it counted, counted before each delete whether or not the delete succeeds.
     */
    suspend fun clearStreamingCacheOnly(): Long = withContext(Dispatchers.IO) {
        // Normalized to absolute paths so the comparison with file.absolutePath below matches.
        val kept = DownloadTracker.paths.map { File(it).absolutePath }.toHashSet()
        // This list has no ".json", so JSON files are cleared here although evictOldFiles keeps
        // them.
        val keptExtensions = setOf(".srt", ".ass", ".ssa", ".vtt", ".sub", ".binlog", ".key", ".sqlite", ".tdbin", ".log")
        var deletedBytes = 0L
        try {
            for (file in File(client.filesDirectory).walkTopDown()) {
                if (file.isFile && file.absolutePath !in kept && keptExtensions.none { file.name.endsWith(it, true) }) {
                    deletedBytes += file.length()
                    file.delete()
                }
            }
        } catch (e: Exception) {
            // A failure ends the walk early; the bytes counted up to that point are still
            // returned.
            Log.w("TelegramManager", "BririRo_Downloads: clearStreamingCacheOnly: ${e.message}")
        }
        deletedBytes
    }

    /**
     * Asks TDLib to drop video, video note, document, thumbnail and animation files from its own
     * storage; returns the size field of the storageStatistics reply, or -1 on an error reply, an
     * exception or any other reply.
     */
    suspend fun optimizeStorage(): Long {
        try {
            val fileTypes = listOf(
                mapOf("@type" to "fileTypeVideo"),
                mapOf("@type" to "fileTypeVideoNote"),
                mapOf("@type" to "fileTypeDocument"),
                mapOf("@type" to "fileTypeThumbnail"),
                mapOf("@type" to "fileTypeAnimation")
            )
            val request = mapOf(
                "@type" to "optimizeStorage",
                "size" to -1,
                "ttl" to 0,
                "count" to -1,
                "immunity_delay" to 60,
                "file_types" to fileTypes,
                "chat_ids" to emptyList<Long>(),
                "exclude_chat_ids" to emptyList<Long>(),
                "return_deleted_file_statistics" to true,
                "chat_limit" to 0
            )
            // Allows 30 seconds, since TDLib may delete many files before answering.
            val result = client.sendAndAwait(client.gson.toJson(request), 30000L) as? JsonObject
            if (result?.get("@type")?.asString == "storageStatistics") {
                val size = result.get("size")?.asLong ?: 0L
                return size
            }
            if (result?.get("@type")?.asString == "error") {
                val msg = result.get("message")?.asString
                Log.e("TelegramManager", "BririRo_Downloads: Cache cleanup error: $msg")
            }
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Downloads: Cache cleanup exception: ${e.message}")
        }
        return -1L
    }

    suspend fun getFile(fileId: Int): JsonObject? {
        val request = mapOf(
            "@type" to "getFile",
            "file_id" to fileId
        )
        // A five-second timeout; the reply may be an error object, which callers read as a file
        // with no fields.
        return client.sendAndAwait(client.gson.toJson(request), 5000L)
    }

    /**
     * With synchronous set, TDLib answers only once the whole file is downloaded or fails, within
     * 30 seconds here; the local path is returned only when the download is complete.
     */
    suspend fun downloadFile(fileId: Int): String? {
        val request = mapOf(
            "@type" to "downloadFile",
            "file_id" to fileId,
            "priority" to 16,
            "offset" to 0,
            "limit" to 0,
            "synchronous" to true
        )
        val json = client.gson.toJson(request)
        val result = client.sendAndAwait(json, 30000L) as? JsonObject
        if (result?.get("@type")?.asString == "error") {
            Log.w("TelegramManager", "BririRo_Subs: Download error: ${result.get("message")?.asString}")
            return null
        }
        val localInfo = result?.getAsJsonObject("local")
        if (localInfo?.get("is_downloading_completed")?.asBoolean == true) {
            return localInfo.get("path")?.asString
        }
        return null
    }

    internal suspend fun startDownload(fileId: Int, sessionId: String, fileSize: Long, priority: Int): Boolean {
        // Space is checked only when the caller knows the size.
        if (fileSize > 0) {
            val freeBytes = try {
                StatFs(client.filesDirectory).availableBytes
            } catch (e: Exception) {
                Log.w("TelegramManager", "BririRo_DL: Could not check disk space: ${e.message}")
                // If StatFs fails, free space counts as 0, so a known-size download is then always
                // refused.
                0L
            }
            // Needs 50 MiB of headroom: a 1024 MiB file needs 1074 MiB free.
            val requiredBytes = fileSize + 50 * 1024 * 1024
            if (freeBytes < requiredBytes) {
                Log.e("TelegramManager", "BririRo_DL: Not enough disk space — have ${freeBytes / (1024 * 1024)}MB, need ~${requiredBytes / (1024 * 1024)}MB")
                // Registered first so the tracker has an entry to mark failed.
                DownloadTracker.register(fileId, sessionId, fileSize)
                DownloadTracker.markFailed(fileId, "Not enough storage (need ~${requiredBytes / (1024 * 1024)}MB, free: ${freeBytes / (1024 * 1024)}MB)")
                return false
            }
        }
        val fileInfo = getFile(fileId) as? JsonObject
        // TDLib's id for the file is preferred; without one the caller's id is used.
        val realFileId = fileInfo?.get("id")?.asInt ?: fileId
        // The elvis chain only skips nulls: expected_size 0 with size 500 gives 0, and the next
        // line then falls back to the caller's fileSize, not to 500.
        var resolvedSize = fileInfo?.get("expected_size")?.asLong ?: fileInfo?.get("size")?.asLong ?: fileSize
        if (resolvedSize <= 0) resolvedSize = fileSize
        val localInfo = fileInfo?.getAsJsonObject("local")
        val isComplete = localInfo?.get("is_downloading_completed")?.asBoolean ?: false
        val localPath = localInfo?.get("path")?.asString
        if (isComplete && localPath != null && !localPath.isBlank()) {
            val checkFile = File(localPath)
            // Asking TDLib to delete the file stops it from reporting a download that no longer
            // exists on disk as done, so the request below starts fresh.
            if (!checkFile.exists() || checkFile.length() == 0L) {
                Log.w("TelegramManager", "BririRo_DL: TDLib says complete but file missing/empty — resetting via deleteFile")
                client.sendAndAwait(client.gson.toJson(mapOf("@type" to "deleteFile", "file_id" to realFileId)), 3000L)
            }
        }
        // Registered under both ids so the tracker finds the download by either.
        DownloadTracker.register(realFileId, sessionId, resolvedSize)
        if (realFileId != fileId) {
            DownloadTracker.register(fileId, sessionId, resolvedSize)
        }
        val request = mapOf(
            "@type" to "downloadFile",
            "file_id" to realFileId,
            "priority" to priority,
            "offset" to 0,
            "limit" to 0,
            "synchronous" to false
        )
        // Not synchronous, so the reply is the file's state at start and later progress arrives
        // through TDLib updates.
        val result = client.sendAndAwait(client.gson.toJson(request), 10000L) as? JsonObject
        if (result?.get("@type")?.asString == "error") {
            val msg = result.get("message")?.asString ?: "Unknown error"
            Log.e("TelegramManager", "BririRo_DL: Download start failed: $msg")
            // Error text naming disk, space or storage becomes a storage message; anything else is
            // passed on as a download failure.
            val reason = if (
                msg.contains("disk", ignoreCase = true) ||
                msg.contains("space", ignoreCase = true) ||
                msg.contains("storage", ignoreCase = true)
            ) "Not enough storage — free up space and try again" else "Download failed: $msg"
            DownloadTracker.markFailed(realFileId, reason)
            if (realFileId != fileId) DownloadTracker.markFailed(fileId, reason)
            return false
        }
        val originalFileId = result?.get("id")?.asInt
        // A third id in the reply is registered as well, so updates carrying it also reach the
        // tracker.
        if (originalFileId != null && originalFileId != realFileId && originalFileId != fileId) {
            DownloadTracker.register(originalFileId, sessionId, resolvedSize)
        }
        if (result != null) {
            // Seeds the tracker's progress from the file state in the reply.
            DownloadTracker.updateFromTdLibUpdate(result)
        }
        return true
    }

    internal suspend fun cancelActiveDownload() {
        // The server is stopped before anything else, whether or not a download is running.
        StreamServer.getInstance().stopServer()
        val prevId = activeFileId
        val current = state.value
        // Only a download that is still active is cancelled; Idle, Completed or a paused one is
        // left alone.
        if (prevId > 0 && current is DownloadUiState.Active && current.info.isActive) {
            try {
                val cancelReq = mapOf(
                    "@type" to "cancelDownloadFile",
                    "file_id" to prevId,
                    "only_if_pending" to false
                )
                client.sendAndAwait(client.gson.toJson(cancelReq), 3000L)
            } catch (e: Exception) {
                Log.w("TelegramManager", "SV_Player: Cancel download failed: ${e.message}")
            }
        }
        activeFileId = -1
        state.value = DownloadUiState.Idle

        // Every cancel ends with eviction down to the user's cache limit.
        val cacheLimitMb = SettingsManager.settingsState.value.maxCacheSizeMb
        evictOldFiles(cacheLimitMb)
    }

    suspend fun resolveItem(item: FileItem): FileItem? {
        // Zero counts as a missing chat or message id.
        if (item.chatId == 0L || item.messageId == 0L) {
            Log.w("TelegramManager", "SV_Player: Cannot resolve item - missing chatId/messageId")
            return null
        }
        val cached = resolvedCache[item.chatId to item.messageId]
        // Stale entries are ignored here but stay in the map until the same message is resolved
        // again.
        if (cached != null && System.currentTimeMillis() - cached.second < resolvedCacheTtlMs) {
            return cached.first
        }
        // Up to three tries, waiting 2 s after the first failure and 4 s after the second;
        // return@repeat moves on to the next try.
        repeat(3) { attempt ->
            try {
                val request = mapOf(
                    "@type" to "getMessage",
                    "chat_id" to item.chatId,
                    "message_id" to item.messageId
                )
                val json = client.gson.toJson(request)
                val result = client.sendAndAwait(json, 10000L) as? JsonObject

                if (result == null || result.get("@type")?.asString == "error") {
                    val msg = result?.get("message")?.asString ?: "no response"
                    Log.w("TelegramManager", "SV_Player: getMessage attempt ${attempt + 1}/3 failed: $msg")
                    if (attempt < 2) {
                        delay(2000L * (attempt + 1))
                        return@repeat
                    }
                    return null
                }
                // A message that fails to parse is returned as null without being cached, so the
                // next call asks TDLib again.
                val resolved = messageParser.parseMessage(result, item.chatId, item.chatTitle)
                if (resolved != null) {
                    resolvedCache[item.chatId to item.messageId] = Pair(resolved, System.currentTimeMillis())
                } else {
                    Log.w("TelegramManager", "SV_Player: Could not parse resolved message as video")
                }
                return resolved
            } catch (e: Exception) {
                Log.e("TelegramManager", "SV_Player: resolveItem attempt ${attempt + 1}/3 exception: ${e.message}")
                if (attempt < 2) delay(2000L * (attempt + 1)) else return null
            }
        }
        return null
    }

    /**
     * TDLib's file updates for the playback download: the file StreamServer serves follows TDLib's
     * path, and [stateFlow] follows the progress.
     */
    fun onFileUpdate(json: JsonObject) {
        // Only updates for the playback file count; with activeFileId at -1, none match.
        if (json.get("id")?.asInt != activeFileId) return
        val local = json.getAsJsonObject("local") ?: return
        val path = local.get("path")?.asString ?: ""
        val downloadedSize = local.get("downloaded_size")?.asLong ?: 0L
        val isCompleted = local.get("is_downloading_completed")?.asBoolean ?: false
        val isActive = local.get("is_downloading_active")?.asBoolean ?: false
        // A blank path never replaces the current one.
        val server = StreamServer.getInstance()
        // The server path follows TDLib's path even when state is Idle, since this happens before
        // the state check.
        if (path.isNotBlank() && path != server.filePath) {
            server.filePath = path
        }
        val progressInfo = when (val value = state.value) {
            is DownloadUiState.Active -> value.info
            is DownloadUiState.Completed -> value.info
            else -> return
        }
        val item = progressInfo.item
        // 250 MB of 1000 MB gives 25; coerceIn keeps 100 as the top if downloaded_size outgrows
        // the known size, and an unknown size shows 0.
        val percent = if (item.fileSize > 0L) (downloadedSize * 100 / item.fileSize).toInt().coerceIn(0, 100) else 0
        val updated = DownloadProgress(item, path, isCompleted, percent, isActive, progressInfo.url)
        if (isCompleted) {
            state.value = DownloadUiState.Completed(updated)
            // Completion clears activeFileId, so later updates for that file leave the Completed
            // state alone.
            activeFileId = -1
        } else {
            state.value = DownloadUiState.Active(updated)
        }
    }

    /** Prepares [item] to play: its download starts and the stream server serves it. */
    suspend fun preparePlayback(item: FileItem): DownloadProgress? = PlaybackPreparationContinuation(item, this).prepare()

    /**
     * Must be called before the download's updates arrive, or onFileUpdate drops them.
     */
    fun setActiveFileId(fileId: Int) {
        activeFileId = fileId
    }

    /**
     * Both requests go through send without awaiting replies: the download is cancelled, then
     * restarted from offset at priority 32 so TDLib fetches from the point being played. A failed
     * cancel is only logged, but a failed restart is thrown to the caller.
     */
    suspend fun cancelDownload(fileId: Int, offset: Long) {
        lastRequestedOffset = offset
        try {
            val cancelReq = """{"@type":"cancelDownloadFile","file_id":$fileId,"only_if_pending":false}"""
            client.send(cancelReq)
        } catch (e: Exception) {
            Log.w("TelegramManager", "SV_Stream: cancel failed (non-fatal): ${e.message}")
        }
        // The restart is sent 50 ms after the cancel.
        delay(50)

        val restartReq = """{"@type":"downloadFile","file_id":$fileId,"priority":32,"offset":$offset,"limit":0,"synchronous":false}"""
        client.send(restartReq)
    }

    internal suspend fun deleteLocalFile(fileId: Int) {
        // The local path is read before cancelling, while TDLib still reports it.
        val fileInfo = getFile(fileId) as? JsonObject
        val localPath = fileInfo?.getAsJsonObject("local")?.get("path")?.asString
        client.sendAndAwait(client.gson.toJson(mapOf("@type" to "cancelDownloadFile", "file_id" to fileId, "only_if_pending" to false)), 3000L)
        // Deletes the file directly; any error doing so is ignored and the tracker entry is
        // removed anyway.
        if (localPath != null && !localPath.isBlank()) { try { val file = File(localPath); if (file.exists()) file.delete() } catch (e: Exception) {} }
        DownloadTracker.remove(fileId)
    }
}
