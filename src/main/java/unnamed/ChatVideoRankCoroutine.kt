/*
 * Ranks up to the first 200 chats by how many 1 GB or larger videos turn up in a video search of
 * each chat, sending one request per chat on the IO dispatcher after a 40 ms pause. Partial score
 * maps go to repo.scoresState at fixed checkpoints. After the last chat in the batch,
 * scoresLoadedState is set and the final map replaces the cached copy in shared preferences. Chats
 * with no large videos, or whose request fails, get no entry.
 */
package unnamed

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ChatVideoRankCoroutine(
    private val chats: ArrayList<TelegramChat>,
    private val repo: StreamRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val limit = 200
        // Publish intermediate scores after these many chats.
        val checkpoints = setOf(20, 60, 100, 200)
        // With 50 chats the batch holds 50, so scores are published at 20 and then at 50, where
        // isLast ends the run.
        val batch = chats.take(limit)
        val scores = LinkedHashMap<Long, Int>()
        var processed = 0
        for (chat in batch) {
            processed++
            delay(40L)
            try {
                val request = mapOf(
                    "@type" to "searchChatMessages",
                    "chat_id" to chat.chatId,
                    "query" to "",
                    "sender_id" to null,
                    "from_message_id" to 0L,
                    "offset" to 0,
                    "limit" to 30,
                    "filter" to mapOf("@type" to "searchMessagesFilterVideo"),
                    "message_thread_id" to 0
                )
                val response = withContext(Dispatchers.IO) { repo.sendRequest(request) }
                // A null reply or one whose type is error adds no score and is not treated as a
                // failure.
                if (response != null && response.get("@type")?.asString != "error") {
                    val messages = response.getAsJsonArray("messages")
                    if (messages != null) {
                        // Count videos of at least 1 GB.
                        var largeVideos = 0
                        for (message in messages) {
                            val video = message.asJsonObject
                                .getAsJsonObject("content")
                                ?.getAsJsonObject("video")
                                ?.getAsJsonObject("video")
                                ?: continue
                            // A video with no size reads as 0, so it is never counted as large.
                            val size = video.get("size")?.asLong ?: 0L
                            if (size >= 1000000000L) {
                                largeVideos++
                            }
                        }
                        if (largeVideos > 0) {
                            scores[chat.chatId] = largeVideos
                        }
                    }
                }
            } catch (e: Exception) {
                // Only the title length is logged, not the title.
                Log.w("TelegramManager", "BririRo_Rank: Error scanning '<chat:${chat.title.length}>': ${e.message}")
            }
            val isLast = processed == batch.size
            if (checkpoints.contains(processed) || isLast) {
                repo.scoresState.value = scores.toMap()
                // The batch never holds more than 200 chats, so this branch is reached on its last
                // chat; the break stops the loop there.
                if (processed >= limit || isLast) {
                    repo.scoresLoadedState.value = true
                    saveScores(scores.toMap())
                    break
                }
            }
        }
    }

    private fun saveScores(scores: Map<Long, Int>) {
        try {
            val prefs = repo.context.appContext.getSharedPreferences("sv_chat_scores", Context.MODE_PRIVATE)
            // Clearing first drops chats that no longer have a score; each key is the chat id
            // written as a string.
            prefs.edit().clear().apply {
                for ((k, v) in scores) putInt(k.toString(), v)
            }.apply()
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Rank: Failed to save scores cache: ${e.message}")
        }
    }
}
