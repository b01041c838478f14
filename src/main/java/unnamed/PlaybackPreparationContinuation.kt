/*
 * Gets one video item ready to play: it stops the shared streaming server, cancels the previously
 * active file's download unless DownloadTracker still holds it, and resolves the item, falling
 * back to its original file id. It then serves an already complete local file, or starts a
 * download and serves whatever local path it gets. Each outcome is written to
 * playerManager.stateFlow, with Resolved before any Completed or Active. activeFileId is set to
 * the item's file id after resolution and reset to -1 when a Completed result or an early Error is
 * returned. Each use of the server reads StreamServer.instance, creating and storing one if it is
 * absent.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.delay
import java.io.File

/**
 * Prepares one item for playback and returns the ready result, or null on failure. Each outcome is
 * also published on playerManager.stateFlow as Resolved, then Completed, Active or Error.
 */
class PlaybackPreparationContinuation(
    private val videoItem: FileItem,
    private val playerManager: TelegramVideoDownloader,
) {
    /**
     * Returns the same DownloadProgress it publishes, or null when resolution fails, the download
     * cannot start, the reply is an error or any step throws.
     */
    suspend fun prepare(): DownloadProgress? {
        // Stop any running local streaming proxy
        val streamingServer = StreamServer.instance
            ?: StreamServer().also { StreamServer.instance = it }
        // Nothing is served while the new item is prepared; each exit that returns a result starts
        // the server again with the new path.
        streamingServer.stopServer()

        // Cancel the previous file's pending download
        val prevFileId = playerManager.activeFileId
        // Cancels only when a previous id exists, it differs from this item's id, and
        // DownloadTracker.downloads has no entry for it. Re-preparing the same item keeps its
        // download, and tracked files keep downloading. Example: active id 17, new item 42, no
        // entry for 17, so a cancel for 17 is sent.
        if (prevFileId > 0 && prevFileId != videoItem.videoFileId &&
            !DownloadTracker.downloads.value.containsKey(prevFileId)
        ) {
            try {
                // only_if_pending is false, so a download already in progress is also cancelled.
                // The call waits at most 2000 ms, and any exception is only logged, so preparation
                // goes on.
                playerManager.client.sendAndAwait(
                    playerManager.client.gson.toJson(mapOf(
                        "@type" to "cancelDownloadFile",
                        "file_id" to prevFileId,
                        "only_if_pending" to false
                    )), 2000L
                )
            } catch (e: Exception) {
                Log.w("TelegramManager", "SV_Player: Could not cancel prev file: ${e.message}")
            }
        }

        val resolvedVideo = playerManager.resolveItem(videoItem)
        // Fallback: if resolveItem failed, the original fileId might still be valid
        val effectiveVideo = resolvedVideo ?: run {
            Log.w("TelegramManager", "SV_Player: resolveItem failed, checking if original fileId ${videoItem.videoFileId} is still valid...")
            // The original id is accepted when getFile returns an object whose @type is not
            // "error". Otherwise Error is published, activeFileId is cleared and null is returned
            // before Resolved is ever emitted.
            val checkFile = playerManager.getFile(videoItem.videoFileId)
            val checkType = checkFile?.get("@type")?.asString
            if (checkFile == null || checkType == "error") {
                Log.e("TelegramManager", "SV_Player: Original fileId ${videoItem.videoFileId} is invalid (stale from prev session)")
                playerManager.stateFlow.value = DownloadUiState.Error("File reference expired. Please search again and retry.")
                playerManager.setActiveFileId(-1)
                return null
            }
            videoItem
        }

        // From here, effectiveVideo supplies the id, mime type and size. activeFileId now names
        // it, and the next preparation reads it as its previous file.
        playerManager.stateFlow.value = DownloadUiState.Resolved(effectiveVideo)
        playerManager.setActiveFileId(effectiveVideo.videoFileId)

        try {
            // Check if already downloaded
            val fileData = playerManager.getFile(effectiveVideo.videoFileId)
            if (fileData != null) {
                // getAsJsonObject is not null-checked here, so a reply without "local" throws and
                // ends in the catch below as an Error state.
                val local = fileData.getAsJsonObject("local")
                val path = local.get("path")?.asString
                val completed = local.get("is_downloading_completed")?.asBoolean ?: false

                // Fast path: the file is complete, has a nonblank path, and exists on disk with
                // nonzero length. It is served at progress 100 without sending any download
                // request.
                if (completed && !path.isNullOrBlank()) {
                    val file = File(path)
                    if (file.exists() && file.length() > 0) {
                        File(path).name

                        // Start local HTTP streaming proxy
                        val server = StreamServer.instance ?: StreamServer().also { StreamServer.instance = it }
                        val fileSize = effectiveVideo.fileSize
                        val streamUrl = server.startServer(path, effectiveVideo.mimeType, effectiveVideo.videoFileId, fileSize)

                        val ready = DownloadProgress(effectiveVideo, path, true, 100, false, streamUrl)
                        playerManager.stateFlow.value = DownloadUiState.Completed(ready)
                        playerManager.setActiveFileId(-1)
                        return ready
                    }

                    // Reported complete but the file is missing or empty: delete it so it downloads again
                    val maskedName = "<file:${File(path).name?.length ?: 0}>"
                    Log.w("TelegramManager", "SV_Player: Ghost completion \u2014 TDLib says complete but file missing/empty: $maskedName \u2014 resetting")
                    try {
                        // Deleting the reported file resets its local state, so the downloadFile
                        // request below fetches it again. A failure is only logged, and the
                        // download is requested anyway.
                        playerManager.client.sendAndAwait(
                            playerManager.client.gson.toJson(mapOf(
                                "@type" to "deleteFile",
                                "file_id" to effectiveVideo.videoFileId
                            )), 3000L
                        )
                    } catch (e: Exception) {
                        Log.w("TelegramManager", "SV_Player: deleteFile for ghost reset failed: ${e.message}")
                    }
                }
            }

            // Start download
            val downloadRequest = mapOf(
                "@type" to "downloadFile",
                "file_id" to effectiveVideo.videoFileId,
                "priority" to 32,
                "offset" to 0,
                "limit" to 0,
                "synchronous" to false
            )
            // synchronous false asks for an immediate reply holding the file's current state,
            // which is read below; offset 0 and limit 0 are sent with it.
            var downloadResult = playerManager.client.sendAndAwait(playerManager.client.gson.toJson(downloadRequest), 15000L)
            // A null reply means no answer within 15 s. The request is then sent without waiting,
            // and after 1 s getFile's state stands in for the reply. A second null therefore means
            // both attempts failed.
            if (downloadResult == null) {
                Log.w("TelegramManager", "SV_Player: sendAndWait timed out, retrying with fire-and-forget...")
                playerManager.client.send(playerManager.client.gson.toJson(downloadRequest))
                delay(1000L)
                downloadResult = playerManager.getFile(effectiveVideo.videoFileId)
            }
            if (downloadResult == null) {
                Log.e("TelegramManager", "SV_Player: Failed to start download after retry")
                playerManager.stateFlow.value = DownloadUiState.Error("Failed to start download")
                playerManager.setActiveFileId(-1)
                return null
            }
            // An error reply's message, or "Unknown error", becomes the Error state.
            if (downloadResult.get("@type")?.asString == "error") {
                val message = downloadResult.get("message")?.asString ?: "Unknown error"
                Log.e("TelegramManager", "SV_Player: Download error: $message")
                playerManager.stateFlow.value = DownloadUiState.Error(message)
                playerManager.setActiveFileId(-1)
                return null
            }

            val local = downloadResult.getAsJsonObject("local")
            // Missing fields default to "", 0 and false. A reply without local data therefore goes
            // through polling and can end as Active with progress 0.
            var path = local?.get("path")?.asString ?: ""
            val downloadedSize = local?.get("downloaded_size")?.asLong ?: 0L
            val downloading = local?.get("is_downloading_active")?.asBoolean ?: false
            val completed = local?.get("is_downloading_completed")?.asBoolean ?: false
            downloadResult.get("@type")?.asString

            // If the file is complete but has no path, getFile is read once more, and the path is
            // replaced only when the new one is nonblank.
            if (completed && path.isBlank()) {
                val refreshed = playerManager.getFile(effectiveVideo.videoFileId)
                val refreshedPath = refreshed?.getAsJsonObject("local")?.get("path")?.asString ?: ""
                if (!refreshedPath.isBlank()) {
                    path = refreshedPath
                }
            }

            // Unlike the fast path, this check only requires the file to exist, not to be
            // nonempty.
            if (completed && !path.isBlank() && File(path).exists()) {
                File(path).name
                val server = StreamServer.instance ?: StreamServer().also { StreamServer.instance = it }
                val fileSize = effectiveVideo.fileSize
                val streamUrl = server.startServer(path, effectiveVideo.mimeType, effectiveVideo.videoFileId, fileSize)
                val ready = DownloadProgress(effectiveVideo, path, true, 100, false, streamUrl)
                playerManager.stateFlow.value = DownloadUiState.Completed(ready)
                playerManager.setActiveFileId(-1)
                return ready
            }

            // Example: fileSize 200,000,000 and downloaded 50,000,000 give 100 * 50M / 200M = 25.
            // The multiplication is done in Long before dividing, and a size of zero or less gives
            // 0.
            val progress = if (effectiveVideo.fileSize > 0L) {
                (100 * downloadedSize / effectiveVideo.fileSize).toInt()
            } else {
                0
            }

            if (path.isBlank()) {
                // Poll for the local path, 30 attempts 200 ms apart
                var attempt = 1
                // Up to 30 polls 200 ms apart, about 6 s in all. The first nonblank path ends the
                // loop: if that file is complete and exists, a Completed result is returned;
                // otherwise only the path is kept.
                while (attempt < 31) {
                    delay(200L)
                    val polled = playerManager.getFile(effectiveVideo.videoFileId)
                    val polledPath = polled?.getAsJsonObject("local")?.get("path")?.asString ?: ""
                    if (!polledPath.isBlank()) {
                        File(polledPath).name
                        val polledCompleted = polled?.getAsJsonObject("local")?.get("is_downloading_completed")?.asBoolean ?: false
                        if (polledCompleted && File(polledPath).exists()) {
                            val server = StreamServer.instance ?: StreamServer().also { StreamServer.instance = it }
                            val fileSize = effectiveVideo.fileSize
                            val streamUrl = server.startServer(polledPath, effectiveVideo.mimeType, effectiveVideo.videoFileId, fileSize)
                            val ready = DownloadProgress(effectiveVideo, polledPath, true, 100, false, streamUrl)
                            playerManager.stateFlow.value = DownloadUiState.Completed(ready)
                            playerManager.setActiveFileId(-1)
                            return ready
                        }
                        path = polledPath
                        break
                    }
                    attempt++
                }
                // After 30 empty polls the path stays blank. Preparation still continues and
                // passes it to startServer.
                if (path.isBlank()) {
                    Log.w("TelegramManager", "SV_Player: Could not get file path after 6s")
                }
            }

            File(path).name
            val server = StreamServer.instance ?: StreamServer().also { StreamServer.instance = it }
            val fileSize = effectiveVideo.fileSize
            // The server is started for a partial file too, so playback can stream while the
            // download runs.
            val streamUrl = server.startServer(path, effectiveVideo.mimeType, effectiveVideo.videoFileId, fileSize)
            (streamUrl ?: "").substringAfterLast('/')
            // completed, progress and downloading come from the downloadFile reply, not from any
            // polled state.
            val ready = DownloadProgress(effectiveVideo, path, completed, progress, downloading, streamUrl)
            if (completed) {
                playerManager.stateFlow.value = DownloadUiState.Completed(ready)
                playerManager.setActiveFileId(-1)
            } else {
                // activeFileId stays set while the download is Active, so a later preparation of
                // another item can cancel it.
                playerManager.stateFlow.value = DownloadUiState.Active(ready)
            }
            return ready
        } catch (e: Exception) {
            // This catch covers every step after Resolved, including JSON field access. It
            // publishes Error and falls through to return null without changing activeFileId.
            Log.e("TelegramManager", "SV_Player: Exception during playback preparation", e)
            playerManager.stateFlow.value = DownloadUiState.Error(e.message ?: "Unknown error")
        }
        return null
    }
}
