/*
 * Searches messages by query in two paged passes, first with the video filter and then with the
 * document filter. Each pass parses results into FileItems and keeps only those of at least
 * 5,000,000 bytes. One shared set of fileUniqueIds, passed to both passes, removes duplicates
 * across them. A failing pass is logged and the other still runs, and items already collected are
 * kept.
 */
package unnamed

import android.util.Log
import com.google.gson.JsonObject

class SeriesScanTask(
    val query: String,
    val maxPages: Int,
    val session: StreamRepository,
) {
    private suspend fun searchMessages(
        maxPages: Int,
        query: String,
        session: StreamRepository,
        results: MutableList<FileItem>,
        minFileSize: Long,
        seenIds: MutableSet<String>,
        filterType: String,
    ) {
        // An empty offset requests the first page; later pages use the response's next_offset.
        var offset = ""
        val FILE_SIZE_MIN: Long = minFileSize

        for (page in 1..maxPages) {
            val request = mapOf(
                "@type" to "searchMessages",
                "chat_list" to mapOf("@type" to "chatListMain"),
                "query" to query,
                "offset" to offset,
                "limit" to 100,
                "filter" to mapOf("@type" to filterType),
                "min_date" to 0,
                "max_date" to 0
            )

            val json = session.context.gson.toJson(request)
            // A missing response within 15000 ms ends paging for this filter.
            val resp = session.context.sendAndAwait(json, 15000) as JsonObject? ?: break

            if (resp.get("@type")?.asString == "error") break
            val messagesArr = resp.getAsJsonArray("messages") ?: break
            if (messagesArr.size() == 0) break

            for (msgEl in messagesArr) {
                try {
                    val msgObj = msgEl.asJsonObject
                    // Messages without chat_id are skipped.
                    val chatId = msgObj.get("chat_id")?.asLong ?: continue
                    val chatName = session.chatRepository.getChatTitle(chatId)

                    val item = session.parseMessage(msgObj, chatId, chatName)
                    // A file already seen in this pass or the earlier one is dropped, so the first
                    // occurrence wins.
                    if (item != null
                        && item.fileSize >= FILE_SIZE_MIN
                        && !seenIds.contains(item.fileUniqueId)
                    ) {
                        seenIds.add(item.fileUniqueId)
                        results.add(item)
                    }
                } catch (e: Exception) {
                    Log.w("TelegramManager", "BririRo_SeriesScan: Parse error ($filterType): ${e.message}")
                }
            }

            val nextOffset = resp.get("next_offset")?.asString ?: ""
            // Paging stops on a blank next_offset or on a short page; for example, 37 messages
            // means no further page is requested.
            if (nextOffset.isBlank() || messagesArr.size() < 100) break
            offset = nextOffset
        }
    }

    suspend fun run(): List<FileItem> {
        // A blank query returns an empty list without sending any request.
        if (query.isBlank()) return emptyList()

        val accumulated = mutableListOf<FileItem>()
        val seenFromQueries = mutableSetOf<String>()
        val FILE_SIZE_MIN = 5_000_000L


        try {
            searchMessages(maxPages, query, session, accumulated, FILE_SIZE_MIN, seenFromQueries, "searchMessagesFilterVideo")
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_SeriesScan: Video search error: " + e.message)
        }

        try {
            searchMessages(maxPages, query, session, accumulated, FILE_SIZE_MIN, seenFromQueries, "searchMessagesFilterDocument")
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_SeriesScan: Document search error: " + e.message)
        }

        val totalFound = accumulated.size

        return accumulated
    }
}
