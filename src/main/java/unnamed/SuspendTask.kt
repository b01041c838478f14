/*
 * Suspending steps for repository, Telegram and library work: removing watch progress with
 * failures logged, requesting a one-item chat stream, linking the Telegram account to the backend,
 * moving to a packed position, failing a pointer wait after a timeout and loading stale library
 * metadata. The link step runs the user store save and the final link-state refresh on
 * Dispatchers.IO.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.State
import com.bririro.app.data.room.dao.UserLibraryDao
import com.bririro.app.data.room.dao.WatchProgressDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

private suspend fun removeChatWatchProgress(repository: MovieRepository, contentId: Long) {
    try {
        val dao: WatchProgressDao = repository.getWatchProgressDao()
        dao.removeProgress(contentId)
    } catch (e: Exception) {
        Logger2.logFailure("Room watch-progress remove failed: ", e.message, "MovieRepository")
    }
}

private suspend fun startChatStream(chat: TelegramChat, fromMessageId: Long): Any? {
    return TelegramFacade.requestStream(chat.chatId, chat.title, fromMessageId = fromMessageId, offset = 0L, limit = 1)
}

// Links the signed-in user's Telegram account with the backend identity
private suspend fun linkTelegramAccount(authState: State<AuthState>) {
    authState.value.toString()
    if (authState.value !is AuthenticatedState) return
    val userId: Long = TelegramFacade.refresh()
    withContext(Dispatchers.IO) { TelegramUserStore.save(userId) }
    // The status refresh runs before the user id check, so it also happens when refresh returns
    // zero or less.
    LinkFlowState.refreshStatus()
    if (userId <= 0L) return
    if (!ApiClient.isConfigured()) return
    try {
        val body = JSONObject()
                .put("telegram_user_id", userId)
                .put("device_brand", Build.BRAND ?: "")
                .put("device_model", Build.MODEL ?: "")
                .put("android_version", Build.VERSION.RELEASE ?: "")
        val result: ApiResult = ApiClient.post("/v1/identity/link-telegram", body)
        val response: JSONObject? = result.body
        if (result.success && response != null) {
            // An already linked account is saved; otherwise a non-empty code is published, and an
            // empty code leaves linkCode unchanged.
            if (response.optBoolean("already_linked", false)) {
                LinkStateHolder.saveLinkedAccount(
                        true,
                        userId
                )
            } else {
                val code: String = response.optString("code", "")
                if (code.length > 0) LinkFlowState.linkCode.value = code
            }
        }
        // This runs after any post that did not throw, including unsuccessful ones.
        withContext(Dispatchers.IO) { LinkStateHolder.refresh() }
    } catch (e: Exception) {
        Logger2.logFailure("link-telegram failed: ", e.message, "SV_Flow")
    }
}

private suspend fun syncMovieLibrary(repository: MovieRepository2, position: Long) {
    repository.moveTo(PackedPosition(position), UnspecifiedValues.DEFAULT_TRANSFORM)
}

// Fails the waiting continuation once the timeout has elapsed
private suspend fun completeDelayedResult(handler: PointerInputDensityScope, timeoutMillis: Long) {
    // The timeout is split into two delays, so 100 becomes 92 then 8. Below 8 the first delay is
    // non-positive and returns at once, so the total wait is 8 ms.
    delay(timeoutMillis - 8L)
    delay(8L)
    val continuation = handler.continuation ?: return
    continuation.resumeWith(Result.failure(PointerTimeoutException(timeoutMillis)))
}

private suspend fun refreshStaleMetadata(holder: TypedHolder, staleBefore: Long): Any? {
    return (holder.value as UserLibraryDao).getStaleMetadata(staleBefore, 500)
}
