/*
 * Wraps one native TDLib JSON client. initialize creates the client and starts two coroutines on
 * an IO scope: one polls TdJsonClient.receive and passes each JSON string to handleUpdate, and the
 * other drops stale request handlers. Outgoing calls go through send, or through sendAndWait,
 * which registers a one-shot handler in resultHandlers keyed by the request's "@extra" id;
 * handleUpdate removes and invokes that handler when a reply with the same id arrives. Updates are
 * also routed by "@type" to the nullable handler callbacks, to FileUpdateRegistry and to
 * errorFlow. send and sendAndWait do nothing until initialize succeeds, and logout undoes
 * initialize.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.bririro.app.telegram.TdJsonClient
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Central TDLib coordinator supporting reactive flows and suspending requests.
 */
class TelegramManager {
    /**
     * Assigned by initialize before the native library check; reading it, or either directory
     * below, before initialize has run throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
        private set
    lateinit var filesDirectory: String
        private set
    lateinit var databaseDirectory: String
        private set

    companion object {
        /**
         * Pulls the request type out of raw JSON for log lines, so the logs show only the type and
         * length, such as "<td:getMe len=17>", instead of the body.
         */
        val JSON_TYPE_PATTERN = Regex("\"@type\"\\s*:\\s*\"([a-zA-Z0-9_]+)\"")
        const val VERSION = "2.0.4"
    }

    /**
     * False until createClient succeeds, and false again after logout; send and sendAndWait drop
     * requests while it is false.
     */
    @JvmField var initialized = false
    /**
     * Controls both the receive loop and the sweep, which exit at their next check once logout
     * clears it; startReceiveLoop will not start a second loop while it is set.
     */
    private var receiveLoopAlive = false
    private var receiveLoopJob: Job? = null

    @JvmField val gson = Gson()
    @JvmField val requestIdCounter = AtomicLong(1L)
    @JvmField val resultHandlers = ConcurrentHashMap<Long, (JsonObject) -> Unit>()
    /**
     * Send time in milliseconds for each pending id; the sweep reads it to find handlers older
     * than timeoutMs.
     */
    @JvmField val pendingRequests = ConcurrentHashMap<Long, Long>()
    /**
     * Age limit used by the sweep, separate from the timeout passed to sendAndWait.
     */
    private val timeoutMs = 60_000L

    /**
     * SupervisorJob keeps one failed child from cancelling the receive loop or the sweep.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var authorizationStateHandler: ((JsonObject) -> Unit)? = null
    var connectionStateHandler: ((JsonObject) -> Unit)? = null
    var newChatHandler: ((JsonObject) -> Unit)? = null
    var newMessageHandler: ((JsonObject) -> Unit)? = null
    var fileHandler: ((JsonObject) -> Unit)? = null
    var chatPositionHandler: ((Long, JsonObject) -> Unit)? = null

    /**
     * Starts as "Unknown"; handleUpdate does not write to it.
     */
    val connectionStateFlow = MutableStateFlow("Unknown")
    val connectionState: StateFlow<String> = connectionStateFlow.asStateFlow()

    @JvmField val errorFlow = MutableStateFlow<String?>(null)
    val lastError: StateFlow<String?> = errorFlow.asStateFlow()

    private fun handleUpdate(json: String) {
        try {
            val update = JsonParser.parseString(json).asJsonObject
            val type = update.get("@type")?.asString ?: return
            val extra = update.get("@extra")?.asLong
            if (extra != null) {
                resultHandlers.remove(extra)?.invoke(update)
                pendingRequests.remove(extra)
            }
            when (type) {
                // Last-message updates are not handled here
                "updateChatLastMessage" -> Unit
                "updateAuthorizationState" -> {
                    authorizationStateHandler?.invoke(update.getAsJsonObject("authorization_state"))
                }
                "updateFile" -> {
                    val file = update.getAsJsonObject("file")
                    if (file != null) {
                        fileHandler?.invoke(file)
                        FileUpdateRegistry.dispatch(file)
                    }
                }
                "error" -> {
                    val message = update.get("message")?.asString ?: "Unknown error"
                    val code = update.get("code")?.asInt ?: 0
                    Log.e("TelegramManager", "SV_DEBUG: TDLib error (code=$code): $message")
                    errorFlow.value = message
                }
                "updateNewMessage" -> {
                    val message = update.getAsJsonObject("message")
                    if (message != null) {
                        newMessageHandler?.invoke(message)
                    }
                }
                "updateNewChat" -> {
                    newChatHandler?.invoke(update.getAsJsonObject("chat"))
                }
                "updateChatPosition" -> {
                    // A missing chat_id becomes 0, and 0 is treated as absent, so the position
                    // handler is not called for it.
                    val chatId = update.get("chat_id")?.asLong ?: 0L
                    val position = update.getAsJsonObject("position")
                    if (chatId != 0L && position != null) {
                        chatPositionHandler?.invoke(chatId, position)
                    }
                }
                "updateConnectionState" -> {
                    connectionStateHandler?.invoke(update.getAsJsonObject("state"))
                }
            }
        } catch (e: Exception) {
            Log.e("TelegramManager", "Error parsing response (len=${json.length})", e)
        }
    }

    /**
     * Synchronized so that concurrent callers cannot create two clients. A repeat call returns
     * true without creating a new client, but restarts the receive loop if it has stopped. After
     * logout, initialized is false again, so the next call creates a new client.
     */
    @Synchronized
    fun initialize(app: Context): Boolean {
        if (initialized) {
            if (!receiveLoopAlive) {
                Log.w("TelegramManager", "TdLibCore already initialized but receive loop dead — restarting")
                startReceiveLoop()
            } else {
                Log.w("TelegramManager", "TdLibCore already initialized")
            }
            return true
        }

        appContext = app.applicationContext
        // Both directories sit under the app's private files dir, as <filesDir>/tdlib and
        // <filesDir>/tdlib_files; mkdirs does nothing when they already exist.
        databaseDirectory = File(app.filesDir, "tdlib").absolutePath
        filesDirectory    = File(app.filesDir, "tdlib_files").absolutePath

        File(databaseDirectory).mkdirs()
        File(filesDirectory).mkdirs()

        // Returning here leaves initialized false, so later sends are dropped and initialize can
        // be called again.
        if (!TdJsonClient.isAvailable) {
            Log.e("SV_DEBUG", "TdJson native library not available: ${TdJsonClient.loadError}")
            errorFlow.value = "Native library not loaded: ${TdJsonClient.loadError}"
            return false
        }

        return try {
            // An exception from here on is logged, published to errorFlow and returned as false.
            TdJsonClient.createClient()
            initialized = true
            startReceiveLoop()

            // Set TDLib log verbosity
            TdJsonClient.execute("""{"@type": "setLogVerbosityLevel", "new_verbosity_level": 2}""")
            true
        } catch (e: Exception) {
            Log.e("SV_DEBUG", "Failed to initialise TdLibCore", e)
            errorFlow.value = "Failed to initialize Telegram: ${e.message}"
            false
        }
    }

    /** Sends a request to TDLib without awaiting a response. */
    fun send(json: String) {
        if (!initialized) {
            // The request is dropped, not queued; the log shows only its type, or "?" when no
            // "@type" is found.
            val type = JSON_TYPE_PATTERN.find(json)?.groupValues?.getOrNull(1) ?: "?"
            Log.w("TelegramManager", "send() called while not initialized, dropping: <td:$type len=${json.length}>")
            return
        }
        TdJsonClient.send(json)
    }

    /**
     * Sends a [json] and suspends until TDLib responds with a JSON object or until [timeoutMs] elapses.
     * Returns [ResponseSuccess], [TimeoutResult], [NotInitializedResult] or [ErrorResponse].
     */
    suspend fun sendAndWait(json: String, timeoutMs: Long): TdResponse {
        if (!initialized) {
            Log.w("TelegramManager", "sendAndWait() called while not initialized, dropping")
            return NotInitializedResult
        }
        // Set from inside the suspend block so that every catch below can clean up. It stays null
        // if cancellation comes before an id is chosen.
        var requestId: Long? = null
        return try {
            val response = withTimeout(timeoutMs) {
                suspendCancellableCoroutine<JsonObject> { continuation ->
                    // Use the request ID carried in the "@extra" field, or a fresh one
                    val extraRegex = Regex(""""@extra"\s*:\s*(\d+)""")
                    val matchResult = extraRegex.find(json)
                    // A caller-supplied id is used as given, so {"@type":"getMe","@extra":42}
                    // waits on 42. Otherwise the counter supplies the id, starting at 1, and the
                    // id is added to the JSON before it is sent.
                    val id = matchResult?.groupValues?.get(1)?.toLongOrNull() ?: requestIdCounter.getAndIncrement()
                    requestId = id

                    // The handler is registered before the send, so a fast reply always finds it.
                    // The isActive check skips resuming a waiter that has already been cancelled.
                    resultHandlers[id] = { response ->
                        if (continuation.isActive) {
                            continuation.resume(response)
                        }
                    }
                    pendingRequests[id] = System.currentTimeMillis()
                    // Cancellation, including expiry of withTimeout, removes both entries, so no
                    // handler is left behind with nothing waiting on it.
                    continuation.invokeOnCancellation {
                        resultHandlers.remove(id)
                        pendingRequests.remove(id)
                    }
                    // A fresh id goes out as "@extra", so the answer finds its handler.
                    TdJsonClient.send(if (matchResult != null) json else JsonParser.parseString(json).asJsonObject.apply { addProperty("@extra", id) }.toString())
                }
            }
            ResponseSuccess(response)
        } catch (timeout: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so this catch
            // must stay before the next one; that order turns a timeout into TimeoutResult instead
            // of rethrowing it.
            requestId?.let { id ->
                resultHandlers.remove(id)
                pendingRequests.remove(id)
            }
            val type = JSON_TYPE_PATTERN.find(json)?.groupValues?.getOrNull(1) ?: "?"
            Log.w("TelegramManager", "sendAndWait timed out after ${timeoutMs}ms (req=<td:$type len=${json.length}>)")
            TimeoutResult
        } catch (e: CancellationException) {
            // Any other cancellation is rethrown after cleanup, so the caller's coroutine is still
            // cancelled.
            requestId?.let { id ->
                resultHandlers.remove(id)
                pendingRequests.remove(id)
            }
            throw e
        } catch (e: Exception) {
            // Any other failure, such as invalid JSON while adding "@extra", becomes
            // ErrorResponse.
            requestId?.let { id ->
                resultHandlers.remove(id)
                pendingRequests.remove(id)
            }
            Log.e("TelegramManager", "sendAndWait failed: ${e.message}")
            ErrorResponse(e)
        }
    }

    /**
     * Returns the response object, or null on timeout, failure or when not initialized.
     */
    suspend fun sendAndAwait(json: String, timeoutMs: Long): JsonObject? {
        // Maps every result other than success to null, so callers cannot tell a timeout from an
        // error or a client that was never initialized.
        return when (val result = sendAndWait(json, timeoutMs)) {
            is ResponseSuccess -> result.data
            TimeoutResult -> null
            NotInitializedResult -> null
            is ErrorResponse -> null
        }
    }

    /**
     * Performs a terminal logout: stops the receive loop, destroys the TDLib client and clears pending requests.
     */
    suspend fun logout() {
        // Both flags are cleared first, so new sends are rejected and both loops exit at their
        // next check.
        receiveLoopAlive = false
        initialized = false
        try {
            // The receive loop sees the cleared flag only after receive() returns, so the join is
            // limited to 3000 ms. A timeout is caught below and logout carries on.
            withTimeout(3000L) {
                receiveLoopJob?.join()
            }
        } catch (e: Exception) {
            Log.w("TelegramManager", "SV_Logout: join on receive loop failed: ${e.message}")
        }
        receiveLoopJob = null
        // Destroy the native TDLib client to release memory/resources
        try {
            TdJsonClient.destroy()
        } catch (e: Exception) {
            Log.e("TelegramManager", "SV_Logout: TdJsonClient.destroy() failed: ${e.message}")
        }
        // Clear all internal state
        resultHandlers.clear()
        // Handlers cleared here are never invoked, so a sendAndWait that is still waiting stays
        // suspended until its own timeout and then returns TimeoutResult.
        pendingRequests.clear()
    }

    private fun startReceiveLoop() {
        // Keeps a repeat call to initialize from starting a second receive loop while one is
        // running.
        if (receiveLoopAlive) return
        receiveLoopAlive = true
        receiveLoopJob = scope.launch {
            while (isActive && receiveLoopAlive) {
                val response = TdJsonClient.receive()
                // Null means no update was ready; yield lets other coroutines run before the next
                // poll.
                if (response == null) {
                    yield()
                    continue
                }
                handleUpdate(response)
            }
        }
        // The sweep job is not kept in receiveLoopJob, so logout does not wait for it; it ends
        // after its current delay once the flag is down.
        scope.launch {
            // Drop handlers of requests that never received a response
            while (isActive && receiveLoopAlive) {
                delay(timeoutMs)
                val now = System.currentTimeMillis()
                // Example: an entry sent 10 s after the loop starts is 50 s old at the first sweep
                // and is kept. At the second sweep it is 110 s old and is removed with its
                // handler, so a stale handler lasts between 60 and 120 s.
                pendingRequests.entries.removeIf { entry ->
                    if (now - entry.value > timeoutMs) {
                        resultHandlers.remove(entry.key)
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

}
