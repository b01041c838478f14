/*
 * Scans the loaded chats for video and document messages of at least 30 MB and collects up to 50
 * distinct files, publishing progress through the repository's state holders. run waits for the
 * connection, loads the chats and walks them in sorted order. It pages through each chat's history
 * with fetchChatHistory and filters each page in scanPage. The qualified list and the set of seen
 * ids are shared across all chats, so a fileUniqueId already collected from any chat is skipped.
 * videosState is refreshed after every new match and again at the end.
 */
package unnamed

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.delay

class ChatScanCoroutine(private val repository: StreamRepository) {
    suspend fun run(): Int {
        val qualifiedList = mutableListOf<FileItem>()
        val seenFileIds = mutableSetOf<String>()

        val BYTES_PER_MB = 1_000_000L
        val minFileSize = 30L * BYTES_PER_MB
        val targetResults = 50

        var waitAttempts = 0
        // Polls every 500 ms up to 60 times, about 30 seconds. If the state is still not ready,
        // the scan is marked complete and returns 0.
        while (repository.context.connectionStateWrapper.value != "connectionStateReady" && waitAttempts < 60) {
            delay(500)
            waitAttempts++
        }
        if (repository.context.connectionStateWrapper.value != "connectionStateReady") {
            Log.e("BririRo_Scan", "ERROR: Connection not ready after 30 seconds!")
            repository.settingsState.value = ScanProgress(qualifiedRunning = false, scanState = ScanState.COMPLETE)
            return 0
        }

        // Requests chats three times with short pauses. The following poll retries loadChats on
        // every tenth empty check, about every 5 seconds, for up to about 30 seconds.
        repository.chatRepository.loadChats()
        delay(1000)
        repository.chatRepository.loadChats()
        delay(500)
        repository.chatRepository.loadChats()

        var chatLoadAttempts = 0
        while (repository.chatRepository.chatsFlow.value.isEmpty() && chatLoadAttempts < 60) {
            delay(500)
            chatLoadAttempts++
            if (chatLoadAttempts % 10 == 0) {
                repository.chatRepository.loadChats()
            }
        }

        // Sorting with byNameThenType makes the scan order, and so which files fill the 50 slots,
        // the same for the same chat set.
        val chats = repository.chatRepository.chatsFlow.value.sortedWith(ChatComparator.byNameThenType())
        if (chats.isEmpty()) {
            Log.e("BririRo_Scan", "ERROR: No chats loaded! Check Telegram connection.")
            repository.settingsState.value = ScanProgress(qualifiedRunning = false, scanState = ScanState.COMPLETE)
            return 0
        }

        repository.settingsState.value = ScanProgress(
            qualifiedRunning = true,
            totalChatsToScan = chats.size,
            scanState = ScanState.SCANNING_QUALIFIED
        )

        // The target check stops the whole scan as soon as 50 files are collected, even in the
        // middle of the chat list.
        for ((index, chat) in chats.withIndex()) {
            if (qualifiedList.size >= targetResults) break

            repository.settingsState.value = repository.settingsState.value.copy(
                currentChatTitle = chat.title,
                scannedChats = index + 1
            )

            // A value of 0 asks getChatHistory to start from the chat's newest message. Later
            // pages continue from the last id seen on the previous page.
            var fromMessageId = 0L
            var emptyPageCount = 0
            var qualifiedInChat = 0

            // Paging for a chat ends on a null response, an error response, a missing or empty
            // messages array, a first page with no matches, or the target being reached.
            while (qualifiedList.size < targetResults && emptyPageCount < 3) {
                repository.throttle()
                val response = fetchChatHistory(chat.id, fromMessageId) ?: break

                val responseType = response.get("@type")?.asString
                if (responseType == "error") break

                val messages = response.getAsJsonArray("messages") ?: break
                if (messages.size() == 0) {
                    emptyPageCount++
                    break
                }

                val result = scanPage(messages, fromMessageId, qualifiedList, seenFileIds, minFileSize, targetResults, chat)
                fromMessageId = result.lastMessageId
                qualifiedInChat += result.qualifiedFound
                // Only keep paging through chats that have yielded qualified files
                if (qualifiedInChat == 0) break
                delay(50)
                repository.throttle()
            }
            delay(30)
            repository.throttle()
        }

        repository.videosState.value = qualifiedList.toList()
        repository.settingsState.value = repository.settingsState.value.copy(qualifiedRunning = false, scanState = ScanState.COMPLETE)
        return qualifiedList.size
    }

    /**
     * Returned for each page: the id to request the next page from, and how many files that page
     * added.
     */
    private data class ScanResult(
        val lastMessageId: Long,
        val qualifiedFound: Int
    )

    private suspend fun fetchChatHistory(
        chatId: Long,
        fromMessageId: Long
    ): JsonObject? {
        /**
         * Each request asks for up to 100 messages, lets the server supply history that is not
         * cached (only_local false) and waits up to 15 seconds. A null reply ends paging for the
         * chat.
         */
        val request = mapOf(
            "@type" to "getChatHistory",
            "chat_id" to chatId,
            "from_message_id" to fromMessageId,
            "offset" to 0,
            "limit" to 100,
            "only_local" to false
        )

        val json = repository.context.gson.toJson(request)
        return repository.context.sendAndAwait(json, 15000L)
    }

    private fun scanPage(
        messages: JsonArray,
        fromMessageId: Long,
        qualifiedList: MutableList<FileItem>,
        seenFileIds: MutableSet<String>,
        minFileSize: Long,
        targetResults: Int,
        chat: TelegramChat
    ): ScanResult {
        // The cursor starts at the incoming id and moves on every message that has an id, before
        // the content filters. This way non-media messages still advance paging.
        var lastMessageId = fromMessageId
        var qualifiedFound = 0
        for (msgElement in messages) {
            if (qualifiedList.size >= targetResults) break
            val message = msgElement.asJsonObject
            val msgId = message.get("id")?.asLong ?: continue
            lastMessageId = msgId
            val content = message.getAsJsonObject("content") ?: continue
            val contentType = content.get("@type")?.asString ?: continue
            if (contentType != "messageVideo" && contentType != "messageDocument") continue
            val fileItem = repository.parseMessage(message, chat.id, chat.title) ?: continue
            // The threshold is in decimal megabytes: 29,999,999 bytes is skipped and 30,000,000
            // bytes is kept.
            if (fileItem.fileSize < minFileSize) {
                continue
            }
            if (seenFileIds.contains(fileItem.fileUniqueId)) {
                continue
            }
            seenFileIds.add(fileItem.fileUniqueId)
            qualifiedList.add(fileItem)
            qualifiedFound++
            val newList = qualifiedList.toList()
            repository.videosState.value = newList
            repository.settingsState.value = repository.settingsState.value.copy(qualifiedCount = qualifiedList.size)
        }
        return ScanResult(lastMessageId, qualifiedFound)
    }
}
