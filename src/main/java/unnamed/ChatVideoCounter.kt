/*
 * Counts distinct large video files among the most recent messages of one chat by paging through
 * its history with JSON requests sent through the session's context. Each pass yields to the
 * repository's search and then requests a page that starts at the last message id seen. Each
 * message is kept if it is a native video or a document whose file name ends in a common video
 * extension. Files of at least 1,000,000,000 bytes are counted once per remote unique id, using
 * the seen set held on the instance.
 */
package unnamed

import android.util.Log
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException

class ChatVideoCounter(
    private val chatId: Long,
    private val telegramSession: StreamRepository
) {
    private var largeVideoCount = 0
    private var scannedCount = 0
    private var lastMessageId: Long = 0
    private val seenFileIds = mutableSetOf<String>()

    /**
     * Resets all state on each call. If an exception other than cancellation is thrown, the count
     * found so far is still returned.
     */
    suspend fun countLargeVideos(): Int {
        try {
            largeVideoCount = 0
            seenFileIds.clear()
            scannedCount = 0
            lastMessageId = 0

            // At most 30 messages are scanned in all; the limit asks only for what remains, so the
            // 100 cap never applies while this bound is 30.
            while (scannedCount < 30) {
                telegramSession.yieldToSearch()
                val historyReq = mapOf(
                    "@type" to "getChatHistory",
                    "chat_id" to chatId,
                    "from_message_id" to lastMessageId,
                    "offset" to 0,
                    "limit" to minOf(30 - scannedCount, 100),
                    "only_local" to false
                )

                val res = telegramSession.context.sendAndAwait(
                    telegramSession.context.gson.toJson(historyReq),
                    10000L
                )

                // A null reply, an error object, a missing messages array or an empty page each
                // end paging, and the count gathered so far is returned.
                val jsonObj = res as JsonObject? ?: break
                if (jsonObj["@type"]?.asString == "error") {
                    val msg = jsonObj["message"]?.asString
                    Log.w("TelegramManager", "BririRo_Groups: Error getting chat history: $msg")
                    break
                }
                val messages = jsonObj.getAsJsonArray("messages") ?: break
                if (messages.size() == 0) break

                for (msgElem in messages) {
                    val msg = msgElem.asJsonObject
                    // Messages without an id are skipped and do not count toward the 30; the last
                    // id read becomes the next page's from_message_id.
                    lastMessageId = msg["id"]?.asLong ?: continue
                    scannedCount++

                    val content = msg.getAsJsonObject("content") ?: continue
                    val type = content["@type"]?.asString ?: continue

                    // Size defaults to 0 when absent, which keeps such files below the threshold.
                    var fileSize = 0L
                    var fileUniqueId: String? = null

                    if (type == "messageVideo") {
                        val video = content.getAsJsonObject("video") ?: continue
                        val videoFile = video.getAsJsonObject("video")
                        fileSize = videoFile?.get("size")?.asLong ?: 0L
                        fileUniqueId = videoFile?.getAsJsonObject("remote")?.get("unique_id")?.asString
                    } else if (type == "messageDocument") {
                        val doc = content.getAsJsonObject("document") ?: continue
                        val docFile = doc.getAsJsonObject("document") ?: continue
                        fileSize = docFile["size"]?.asLong ?: 0L
                        fileUniqueId = docFile.getAsJsonObject("remote")?.get("unique_id")?.asString

                        // A missing file name becomes empty, and an empty name never matches an
                        // extension, so the document is skipped.
                        val fileName = doc["file_name"]?.asString ?: ""
                        val isVideo = fileName.lowercase().let {
                            it.endsWith(".mp4") || it.endsWith(".mkv") ||
                            it.endsWith(".avi") || it.endsWith(".mov") ||
                            it.endsWith(".wmv") || it.endsWith(".webm")
                        }
                        if (!isVideo) continue
                    } else continue

                    // Files lacking a remote unique id are never counted, since deduplication
                    // relies on it; an id already in the set counts only once.
                    if (fileSize >= 1000000000L && fileUniqueId != null) {
                        if (!seenFileIds.contains(fileUniqueId)) {
                            seenFileIds.add(fileUniqueId)
                            largeVideoCount++
                        }
                    }

                    // Stops mid-page at 30; otherwise the short-page check follows, e.g. asking
                    // for 30 and getting 20 id-bearing messages gives minOf(30 - 20 + 20, 100) =
                    // 30, and 20 < 30 ends paging.
                    if (scannedCount >= 30) break
                }

                // A page shorter than what was asked for means the history is exhausted
                if (messages.size() < minOf(30 - scannedCount + messages.size(), 100)) break
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of returning a partial
            // count.
            throw e
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Groups: Error counting large videos", e)
        }
        return largeVideoCount
    }
}
