/*
 * Pages through one chat's video messages and then, if scanDocuments is set, its document
 * messages, sending searchChatMessages requests through the repository's context and turning each
 * message into a FileItem with parseMessage. Both passes share one result list and one set of
 * unique file ids, so a file found as a video is not added again as a document. After each page,
 * onProgress receives the results so far, sorted newest first. Any exception ends the scan, and
 * whatever was gathered before it is still returned.
 */
package unnamed

import android.util.Log
import com.google.gson.JsonObject
import kotlinx.coroutines.delay

class ChatVideoScanCoroutine(
    private val chatTitle: String?,
    private val chatId: Long,
    private val query: String?,
    private val minFileSize: Long,
    private val startMessageId: Long,
    private val pageLimit: Int,
    private val fetchMessages: Boolean,
    private val searchRepo: StreamRepository,
    private val onProgress: ((List<FileItem>) -> Unit)?,
    private val scanDocuments: Boolean
) {
    suspend fun scan(): List<FileItem> {
        val results = mutableListOf<FileItem>()
        val seenIds = mutableSetOf<String>()
        try {
            // Paging cursor: each later page starts from the id of the last message in the page
            // before it.
            var fromId = startMessageId
            
            // 1. Scan for Videos
            for (page in 0 until pageLimit) {
                // When fetchMessages is false, yieldToSearch is called before every page request.
                if (!fetchMessages) searchRepo.yieldToSearch()
                val request = mapOf(
                    "@type" to "searchChatMessages", "chat_id" to chatId, "query" to query,
                    "sender_id" to null, "from_message_id" to fromId, "offset" to 0, "limit" to 100,
                    "filter" to mapOf("@type" to "searchMessagesFilterVideo"), "message_thread_id" to 0
                )
                
                val reqJson = searchRepo.context.gson.toJson(request)
                // A null reply ends only the video pass. A non-null reply that is not a JsonObject
                // throws here, and the outer catch then ends the whole scan.
                val response = searchRepo.context.sendAndAwait(reqJson, 10000) as JsonObject? ?: break
                if (response["@type"]?.asString == "error") {
                    Log.e("TelegramManager", "BririRo_ChatScan: Error in video search: ${response["message"]?.asString}")
                    break
                }
                
                val messagesArray = response.getAsJsonArray("messages")
                if (messagesArray == null || messagesArray.size() == 0) {
                    break
                }
                
                // The cursor is updated before the chat-id check, so it moves past skipped
                // messages too. If no message in a page has an id, it stays 0.
                var lastMsgId = 0L
                for (msgElement in messagesArray) {
                    val obj = msgElement.asJsonObject
                    val idVal = obj["id"]?.asLong ?: continue
                    lastMsgId = idVal
                    val msgChatId = obj["chat_id"]?.asLong ?: continue
                    
                    // Results from other chats are logged and dropped.
                    if (msgChatId != chatId) {
                        Log.w("TelegramManager", "BririRo_ChatScan: Skipping message from wrong chat $msgChatId (expected $chatId)")
                        continue
                    }
                    
                    // Items smaller than minFileSize are dropped. For example, with minFileSize
                    // 1000, an item of size 999 is not kept. Items whose fileUniqueId was already
                    // kept, in either pass, are also dropped.
                    searchRepo.parseMessage(obj, chatId, chatTitle ?: "")?.let { item ->
                        if (item.fileSize >= minFileSize && !seenIds.contains(item.fileUniqueId)) {
                            seenIds.add(item.fileUniqueId)
                            results.add(item)
                        }
                    }
                }
                
                // The callback gets a new sorted list, not the live results list, and is called
                // only once something has been found.
                if (results.isNotEmpty() && onProgress != null) {
                    onProgress(results.sortedByDescending { it.date })
                }
                // A short page means there is nothing left to fetch
                if (messagesArray.size() >= 100) delay(20) else break
                fromId = lastMsgId
            }
            
            // 2. Scan for Documents
            if (scanDocuments) {
                // The document pass starts again from startMessageId, not from where the video
                // pass stopped, and it gets its own pageLimit pages.
                var fromIdDoc = startMessageId
                for (page in 0 until pageLimit) {
                    if (!fetchMessages) searchRepo.yieldToSearch()
                    val request = mapOf(
                        "@type" to "searchChatMessages", "chat_id" to chatId, "query" to query,
                        "sender_id" to null, "from_message_id" to fromIdDoc, "offset" to 0, "limit" to 100,
                        "filter" to mapOf("@type" to "searchMessagesFilterDocument"), "message_thread_id" to 0
                    )
                    val reqJson = searchRepo.context.gson.toJson(request)
                    val response = searchRepo.context.sendAndAwait(reqJson, 10000) as JsonObject? ?: break
                    // Unlike the video pass, an error reply here ends the pass without logging.
                    if (response["@type"]?.asString == "error") break
                    
                    val messagesArray = response.getAsJsonArray("messages")
                    if (messagesArray == null || messagesArray.size() == 0) break
                    
                    var lastMsgId = 0L
                    for (msgElement in messagesArray) {
                        val obj = msgElement.asJsonObject
                        val idVal = obj["id"]?.asLong ?: continue
                        lastMsgId = idVal
                        
                        val msgChatId = obj["chat_id"]?.asLong ?: continue
                        if (msgChatId != chatId) {
                            Log.w("TelegramManager", "BririRo_ChatScan: Skipping doc from wrong chat $msgChatId (expected $chatId)")
                            continue
                        }
                        
                        searchRepo.parseMessage(obj, chatId, chatTitle ?: "")?.let { item ->
                            if (item.fileSize >= minFileSize && !seenIds.contains(item.fileUniqueId)) {
                                seenIds.add(item.fileUniqueId)
                                results.add(item)
                            }
                        }
                    }
                    
                    if (results.isNotEmpty() && onProgress != null) {
                        onProgress(results.sortedByDescending { it.date })
                    }
                    if (messagesArray.size() >= 100) delay(20) else break
                    fromIdDoc = lastMsgId
                }
            }
        } catch (e: Exception) {
            // Only the length of the chat title is logged, not the title itself.
            Log.e("TelegramManager", "BririRo_ChatScan: Error scanning '<chat:${chatTitle?.length ?: 0}>'", e)
        }

        // Results from both passes are merged into one order by date, newest first.
        return results.sortedByDescending { it.date }
    }
}
