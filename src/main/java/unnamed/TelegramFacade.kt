/*
 * Connects one Telegram client session to its auth, update, stream and download helpers, and gives
 * the UI suspend calls and fire-and-forget calls into them. The init block points each client
 * callback at one helper, so incoming updates reach those objects and not this one. Login calls
 * clear the last error and reset the auth flow before they send a JSON request, so stale state is
 * not shown. Blocking work runs on Dispatchers.IO. Downloaded-prefix lookups cache their last
 * positive answer in fields of the downloader.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.gson.JsonParser
import com.bririro.app.telegram.TdJsonClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object TelegramFacade {

    // The one session that the start restores (TelegramAuthManager's).
    val client = TelegramAuthManager.authHolder.client
    /**
     * Every helper comes from TelegramAuthManager, so it and this object share one auth holder,
     * update listener and stream repository.
     */
    val manager = TelegramAuthManager.authHolder
    val repository = TelegramAuthManager.updateListener
    val streamRepository = TelegramAuthManager.streamRepository
    val downloadManager = TelegramVideoDownloader(client, streamRepository)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every handler
     * reference here binds to an object built above.
     */
    init {
        client.authorizationStateHandler = { manager.onAuthorizationState(it) }
        client.connectionStateHandler = repository::onConnectionState
        client.newChatHandler = repository::onNewChat
        client.newMessageHandler = streamRepository::onNewMessage
        client.fileHandler = downloadManager::onFileUpdate
        client.chatPositionHandler = repository::onChatPosition
    }

    val loginState get() = manager.authState

    /** The playback download: its file found, streaming, done or failed. */
    val mediaState get() = downloadManager.stateFlow
    val downloadEntries: ArrayList<unnamed.DownloadEntry>
        get() {
            val files = downloadManager.findLargeCacheFiles()
            // A Collection sets the list's starting size; any other iterable starts at 10. The
            // cache is scanned again on every read of this property.
            val entries = ArrayList<unnamed.DownloadEntry>(if (files is Collection<*>) files.size else 10)
            for (file in files) {
                entries.add(DownloadEntry(file.size, file.lastModified, file.name, file.path))
            }
            return entries
        }

    suspend fun refresh() = withContext(Dispatchers.IO) { repository.refresh() }

    /**
     * Forwards every argument unchanged; by default only files of at least 10,000,000 bytes are
     * asked for, 10 at a time.
     */
    suspend fun requestStream(
        chatId: Long,
        query: String,
        chatTitle: String = "",
        getFilesFromMessageId: Long = 0L,
        minFileSize: Long = 10000000L,
        count: Int = 10,
        includeDocuments: Boolean = false,
        forceRefresh: Boolean = false,
        onBatch: (suspend (ArrayList<FileItem>) -> Unit)? = null
    ): Boolean = withContext(Dispatchers.IO) {
        streamRepository.requestStream(
            chatId, query, chatTitle,
            getFilesFromMessageId, minFileSize, count, includeDocuments, forceRefresh, onBatch
        )
    }

    suspend fun sendRaw(jsonStr: String) {
        withContext(Dispatchers.IO) { streamRepository.context.send(jsonStr) }
    }

    fun submitCode(code: String) {
        manager.clearError()
        manager.authStateFlow.value = EmptyAuthState
        // mapOf keeps insertion order, so Gson writes "@type" first, as in
        // {"@type":"checkAuthenticationCode","code":"12345"}.
        val request = mapOf("@type" to "checkAuthenticationCode", "code" to code)
        val authClient = manager.client
        authClient.send(authClient.gson.toJson(request))
    }

    fun submitPassword(password: String) {
        manager.clearError()
        manager.authStateFlow.value = EmptyAuthState
        val request = mapOf("@type" to "checkAuthenticationPassword", "password" to password)
        val authClient = manager.client
        authClient.send(authClient.gson.toJson(request))
    }

    fun setPhoneNumber(phone: String) {
        var number = phone
        // Adds a missing leading plus, so "123" becomes "+123", while "+123" stays as it is.
        if (!number.startsWith("+")) {
            number = "+$number"
        }
        manager.clearError()
        manager.authStateFlow.value = EmptyAuthState
        manager.isPhoneLogin = true
        // Outside the phone-number step the session has to be restarted first.
        if (manager.currentAuthState != "authorizationStateWaitPhoneNumber") {
            // On this path the number is not sent here: the QR flag and pending state are cleared,
            // the restart is launched with the number, and the method returns at once.
            manager.isQrRequested = false
            manager.pendingAuthStateFlow.value = null
            manager.client.scope.launch {
                manager.restartWithPhoneNumber(number)
            }
            return
        }
        manager.sendPhoneNumber(number)
    }

    suspend fun collectInto(item: FileItem) = run {
        // The flag is set before preparation starts and stays true on success; a failure sets it
        // back to false and rethrows.
        streamRepository.playbackActive = true
        try {
            withContext(Dispatchers.IO) { downloadManager.preparePlayback(item) }
        } catch (e: Exception) {
            streamRepository.playbackActive = false
            throw e
        }
    }

    /** Prepares [file] for the next player and points the session at its stream. */
    suspend fun startStreaming(file: FileItem) {
        // The session path changes only when preparation returns an item; a null result leaves the
        // previous path in place.
        collectInto(file)?.let { PlaybackSession.filePath = it.url }
    }

    fun releaseItems(items: ArrayList<FileItem>) {
        // While a release is running the call is dropped, not queued; otherwise it returns at once
        // and releasing goes on in the background.
        if (streamRepository.isReleasing.value) return
        streamRepository.context.scope.launch(Dispatchers.Default) {
            streamRepository.releaseForItems(items)
        }
    }

    fun startDownload(fileId: Int, offsetBytes: Long) {
        val downloader = downloadManager
        // A new download request is only sent when the offset changes.
        if (offsetBytes != downloader.lastRequestedOffset) {
            // The offset is stored before sending, so calling twice with offset 0 sends one
            // request.
            downloader.lastRequestedOffset = offsetBytes
            // In TDLib's downloadFile, limit 0 means download to the end, and synchronous false
            // returns at once; progress comes back through fileHandler, which the init block sets
            // to onFileUpdate.
            val request = "{\"@type\":\"downloadFile\",\"file_id\":" + fileId + ",\"priority\":32,\"offset\":" + offsetBytes +
                ",\"limit\":0,\"synchronous\":false}"
            downloader.client.send(request)
        }
    }

    fun deleteFile(filePath: String) {
        try {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            } else {
                Log.w("TelegramManager", "BririRo_Downloads: File not found for deletion: $filePath")
            }
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Downloads: Error deleting file: ${e.message}")
        }
    }

    fun getDownloadedPrefixSize(fileId: Int, offsetBytes: Long): Long {
        // Negative ids return 0 without a lookup.
        if (fileId < 0) return 0
        val now = System.currentTimeMillis()

        // Answer from the cached prefix while it is still fresh.
        if (downloadManager.downloadPriority == fileId && downloadManager.lastCleanupTime > 0 &&
            now - downloadManager.lastStorageCheck < downloadManager.resolveRetryDelay
        ) {
            if (offsetBytes == downloadManager.lastDownloadedFileId) {
                return downloadManager.lastCleanupTime
            }
            // With a cached offset of 1000 and a size of 500, offset 1200 returns 1000 + 500 -
            // 1200 = 300; offset 1500, or any offset below 1000, goes to a fresh lookup.
            if (offsetBytes > downloadManager.lastDownloadedFileId &&
                offsetBytes < downloadManager.lastDownloadedFileId + downloadManager.lastCleanupTime
            ) {
                return (downloadManager.lastDownloadedFileId + downloadManager.lastCleanupTime - offsetBytes)
            }
        }

        var size: Long? = null
        try {
            val request = """{"@type":"getFileDownloadedPrefixSize","file_id":$fileId,"offset":$offsetBytes}"""
            val responseStr = TdJsonClient.execute(request)
            if (responseStr != null) {
                val obj = JsonParser.parseString(responseStr).asJsonObject
                val type = obj.get("@type")?.asString
                // Either reply type is accepted; "size" is read first, then "count", then 0. A
                // parsed 0 still counts as an answer and skips the fallback.
                if (type == "fileDownloadedPrefixSize" || type == "count") {
                    size = obj.get("size")?.asLong ?: obj.get("count")?.asLong ?: 0L
                }
            }
        } catch (_: Exception) {}

        // The fallback runs only when no usable reply came back. runBlocking blocks the calling
        // thread until it ends, and any error there becomes 0.
        val result = size ?: try {
            runBlocking {
                getDownloadedPrefixSizeSuspend(fileId, offsetBytes, downloadManager.client)
            }
        } catch (e: Exception) {
            Log.w("TelegramManager", "SV_Stream: getDownloadedPrefixSize error: ${e.message}")
            0L
        }

        // Only positive results are cached, so a 0 is looked up again on the next call.
        if (result > 0) {
            downloadManager.downloadPriority = fileId
            downloadManager.lastDownloadedFileId = offsetBytes
            downloadManager.lastCleanupTime = result
            downloadManager.lastStorageCheck = System.currentTimeMillis()
        }

        return result
    }

    fun resetLicense(context: Context) {
        // The status is set to FREE in memory first; the stored lease fields are overwritten only
        // when prefs exists, and apply writes them in the background.
        SubscriptionManager._status.value = SubscriptionStatus.FREE
        val prefs = SubscriptionManager.prefs
        if (prefs != null) {
            val editor = prefs.edit()
            editor.putString("cached_status", "FREE")
            editor.putLong("lease_expiry_ms", 0L)
            editor.putLong("lease_issued_at_ms", 0L)
            editor.putString("lease_token", "")
            editor.apply()
        }
        BillingAccess.reset()
        TrialClock.logoutGeneration.incrementAndGet()
        TrialClock.isTearingDown = true
        TrialClock.logoutGeneration.get()

        // Afterwards the app starts over.
        val onReset = SubscriptionStartupCoroutine(context, 1)
        // The auth state is cleared before the teardown is launched, and the teardown gets the
        // startup coroutine built above.
        manager.clearError()
        manager.authStateFlow.value = EmptyAuthState
        manager.pendingAuthStateFlow.value = null
        manager.isQrRequested = false

        manager.client.scope.launch {
            manager.teardownTdLibForReset(onReset)
        }
    }

    /**
     * Returns the repository's scoresLoaded value as it is.
     */
    fun getGlobalStatus() = streamRepository.scoresLoaded
}
