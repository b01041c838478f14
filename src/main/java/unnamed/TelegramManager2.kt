package unnamed

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TelegramManager2(val client: TdClient) {
    @Volatile var ready = false
    @Volatile var timestamp: Long = 0L
    var secondaryManager: TelegramManager3? = null
    val chats = MutableStateFlow<List<ChatEntry>>(emptyList())
    val chatsFlow: StateFlow<List<ChatEntry>> = chats.asStateFlow()
    val videoCounts = mutableMapOf<Long, Int>()
    val cache = java.util.concurrent.ConcurrentHashMap<Long, Int>()

    suspend fun closeChat(chatId: Long) {
        try {
            val request = mapOf("@type" to "closeChat", "chat_id" to chatId)
            val json = client.gson.toJson(request)
            // Failures and timeouts (3000 ms) are only logged, so callers never see an exception.
            client.sendAndAwait(json, 3000L)
        } catch (e: Exception) {
            Log.w("TelegramManager", "closeChat($chatId) failed: ${e.message}")
        }
    }

    fun getChatTitle(chatId: Long): String {
        // Chats not yet in the list get a placeholder title instead of failing.
        val entry = chats.value.firstOrNull { it.chatId == chatId }
        if (entry != null) return entry.title
        return "Chat $chatId"
    }

    fun loadChats() {
        val limit = 100
        val chatList = mapOf("@type" to "chatListMain")
        val request = mapOf(
            "@type" to "loadChats",
            "chat_list" to chatList,
            "limit" to limit
        )
        val json = client.gson.toJson(request)
        // Fire-and-forget. It requests up to 100 chats from the main list, and results arrive
        // through updates, not here.
        client.send(json)
    }

    fun loadVideoCounts() {
        try {
            val prefs = client.getAppContext().getSharedPreferences("sv_video_counts", 0)
            // Keys are chat ids written as strings. Non-numeric keys and non-Int values are
            // skipped.
            prefs.all.forEach { (key, value) ->
                key.toLongOrNull()?.let { chatId ->
                    if (value is Int) {
                        videoCounts[chatId] = value
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Groups: Failed to load video count cache: ${e.message}")
        }
    }

    suspend fun openChat(chatId: Long) {
        try {
            val request = mapOf("@type" to "openChat", "chat_id" to chatId)
            val json = client.gson.toJson(request)
            client.sendAndAwait(json, 5000L)
        } catch (e: Exception) {
            Log.w("TelegramManager", "openChat($chatId) failed: ${e.message}")
        }
    }

    fun updateVideoCount(count: Int, chatId: Long) {
        // A new list is built and assigned so the StateFlow publishes a changed value.
        val mutableList = chats.value.toMutableList()
        val index = mutableList.indexOfFirst { it.chatId == chatId }
        if (index >= 0) {
            mutableList[index] = mutableList[index].copy(largeVideoCount = count)
            chats.value = mutableList
        }

        // The count is cached and persisted even when the chat is not in the list yet.
        videoCounts[chatId] = count
        try {
            val prefs = client.getAppContext().getSharedPreferences("sv_video_counts", 0)
            // The key format must match the toLongOrNull parsing in loadVideoCounts.
            prefs.edit().putInt(chatId.toString(), count).apply()
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Groups: Failed to save video count: ${e.message}")
        }
    }
}
