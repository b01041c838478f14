package unnamed

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatRepository(val client: TelegramManager) {
    @Volatile var ready = false
    @Volatile var timestamp: Long = 0L
    var streamRepository: StreamRepository? = null
    val chats = MutableStateFlow<List<TelegramChat>>(emptyList())
    val chatsFlow: StateFlow<List<TelegramChat>> = chats.asStateFlow()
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
            val prefs = client.appContext.getSharedPreferences("sv_video_counts", Context.MODE_PRIVATE)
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
            mutableList[index] = TelegramChat.`copy$default`(mutableList[index], false, 0L, count, 64 or 128)
            chats.value = mutableList
        }

        // The count is cached and persisted even when the chat is not in the list yet.
        videoCounts[chatId] = count
        try {
            val prefs = client.appContext.getSharedPreferences("sv_video_counts", Context.MODE_PRIVATE)
            // The key format must match the toLongOrNull parsing in loadVideoCounts.
            prefs.edit().putInt(chatId.toString(), count).apply()
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Groups: Failed to save video count: ${e.message}")
        }
    }

    // Joined when made, so the updates that come as soon as the client starts are not lost.
    init {
        register()
    }

    /**
     * Joins TDLib's connection, chat and new-message updates to their handlers here and in
     * [streamRepository]; the start calls it again, with the same handlers.
     */
    fun register() {
        client.connectionStateHandler = ::onConnectionState
        client.newChatHandler = ::onNewChat
        client.chatPositionHandler = ::onChatPosition
        client.newMessageHandler = { streamRepository?.onNewMessage(it) }
    }

    /** The signed-in user's Telegram id (getMe), or 0 when TDLib answers none. */
    suspend fun refresh(): Long {
        val me = client.sendAndAwait(client.gson.toJson(mapOf("@type" to "getMe")), 10000L)
        return if (me?.get("@type")?.asString == "user") me.get("id")?.asLong ?: 0L else 0L
    }

    /** TDLib's connection state updates. */
    fun onConnectionState(json: JsonObject) {
        val stateName = json.get("@type")?.asString ?: return
        // The raw state name is stored for every state; only waiting-for-network triggers extra
        // work.
        client.connectionStateFlow.value = stateName
        if (stateName == "connectionStateWaitingForNetwork") {
            Log.w("TelegramManager", "SV_DEBUG: Connection state: WAITING FOR NETWORK - No network connection")
            // The ids are gathered first, so failing does not run while the map is being
            // iterated. Only downloads that are active and not completed are failed.
            val ids = DownloadTracker.downloads.value.values.filter { it.isActive && !it.isComplete }.map { it.fileId }
            if (ids.isNotEmpty()) {
                Log.w("TelegramManager", "BririRo_Downloads: Network lost \u2014 failing " + ids.size + " active download(s)")
                for (id in ids) {
                    DownloadTracker.markFailed(id, "No network connection")
                }
            }
        }
    }

    /** A new chat announced by TDLib. */
    fun onNewChat(json: JsonObject) {
        try {
            val chatId = json.get("id")?.asLong ?: return
            // A missing title becomes "Unknown".
            val title = json.get("title")?.asString ?: "Unknown"
            val type = json.getAsJsonObject("type")
            val chatType = when (type?.get("@type")?.asString) {
                "chatTypeSecret" -> ChatType.SECRET
                "chatTypeBasicGroup" -> ChatType.GROUP
                // A missing is_channel counts as a supergroup.
                "chatTypeSupergroup" -> if (type.get("is_channel")?.asBoolean == true) ChatType.CHANNEL else ChatType.SUPERGROUP
                else -> ChatType.PRIVATE
            }
            var isPinned = false
            var order = 0L
            // Only the first chatListMain position is used. Without one, the chat is unpinned
            // with order 0.
            val main = json.getAsJsonArray("positions")?.map { it.asJsonObject }
                ?.firstOrNull { it.getAsJsonObject("list")?.get("@type")?.asString == "chatListMain" }
            if (main != null) {
                isPinned = main.get("is_pinned")?.asBoolean ?: false
                order = main.get("order")?.asLong ?: 0L
            }
            // The video count is kept from the chat already listed, else taken from the saved
            // counts, else -1 (not counted yet).
            val existing = chats.value.firstOrNull { it.chatId == chatId }
            val largeVideoCount = existing?.largeVideoCount?.takeIf { it >= 0 } ?: videoCounts[chatId] ?: -1
            val photoId = json.getAsJsonObject("photo")?.getAsJsonObject("small")?.get("id")?.asInt
            val unreadCount = json.get("unread_count")?.asInt ?: 0
            val lastMessageDate = json.getAsJsonObject("last_message")?.get("date")?.asLong ?: 0L
            val chat = TelegramChat(chatId, title, chatType, photoId, unreadCount, lastMessageDate, isPinned, order, largeVideoCount)
            // An existing chat is replaced in place, keeping its slot, and a new chat is appended.
            val updated = chats.value.toMutableList()
            val index = updated.indexOfFirst { it.chatId == chatId }
            if (index >= 0) updated[index] = chat else updated.add(chat)
            chats.value = updated
        } catch (e: Exception) {
            // Any parse error leaves the chat list unchanged, since it is only assigned at the end.
            Log.e("TelegramManager", "Error handling new chat", e)
        }
    }

    /** A chat's place in the main chat list changed: its pin and order follow. */
    fun onChatPosition(chatId: Long, position: JsonObject) {
        if (position.getAsJsonObject("list")?.get("@type")?.asString != "chatListMain") return
        val isPinned = position.get("is_pinned")?.asBoolean ?: false
        val order = position.get("order")?.asLong ?: 0L
        chats.value = chats.value.map { if (it.chatId == chatId) TelegramChat.`copy$default`(it, isPinned, order, 0, 256) else it }
    }
}
