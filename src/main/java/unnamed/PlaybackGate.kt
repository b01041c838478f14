package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bririro.app.data.room.entity.UserLibraryEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Opens [item] to play (the NavHost calls it; [navigate] follows a route). The selection and the
 * loading flag clear before any check. Playback
 * is refused while this device is locked, goes to the paywall without access (trial or
 * subscription) and waits while the device is being [verifying]; otherwise [preparing] shows while
 * the file is prepared and the player opens.
 */
fun <T> openForPlayback(
    item: FileItem, selected: MutableState<T?>, loading: MutableState<Boolean>, context: Context, language: AppLanguage,
    navigate: (String) -> Unit, scope: CoroutineScope, verifying: State<Boolean>, preparing: MutableState<Boolean>
) {
    selected.value = null
    loading.value = false
    if (IntegrityCheck.locked) {
        Toast.makeText(context, Strings.localized("playback_blocked", language), Toast.LENGTH_LONG).show()
    } else if (!BillingAccess.hasAccess()) {
        Toast.makeText(context, Strings.localized("subscribe_to_watch", language), Toast.LENGTH_SHORT).show()
        navigate("paywall")
    } else if (verifying.value) {
        Toast.makeText(context, Strings.localized("verifying_device", language), Toast.LENGTH_SHORT).show()
    } else {
        preparing.value = true
        PlaybackSession.file = item
        scope.launch { prepareAndOpen(item, context, preparing) }
    }
}

/**
 * Plays a downloaded file (the downloads screen's play button) from its
 * [url], after the same checks; the title is not passed on.
 */
fun playDownloaded(context: Context, language: AppLanguage, navigate: (String) -> Unit, id: String, title: String, url: String) {
    if (IntegrityCheck.locked) {
        Toast.makeText(context, Strings.localized("playback_blocked", language), Toast.LENGTH_LONG).show()
    } else if (!BillingAccess.hasAccess()) {
        Toast.makeText(context, Strings.localized("subscribe_to_watch", language), Toast.LENGTH_SHORT).show()
        navigate("paywall")
    } else {
        openPlayer(context, null, StreamingMode.LOCAL, url)
    }
}

/**
 * Prepares [item]: its download starts and the stream server serves it.
 * A complete file plays from its path; otherwise the player streams it once 64 KiB of it is on disk,
 * or after 15 s. [state] clears on every way out.
 */
suspend fun prepareAndOpen(item: FileItem, context: Context, state: MutableState<Boolean>) {
    val result = TelegramFacade.collectInto(item) ?: run { state.value = false; return }
    if (result.isCompleted) {
        openPlayer(context, item, StreamingMode.LOCAL, result.path)
        state.value = false
        return
    }
    val fileObj = File(result.path)
    var timesWaited = 0
    while (!fileObj.exists() || fileObj.length() < 65536L) {
        delay(500)
        timesWaited += 500
        if (timesWaited > 15_000) break
    }
    openPlayer(context, item, StreamingMode.STREAMING, result.url)
    state.value = false
}

/**
 * The file of a library entry, as the gate takes it: its chat (titled from the chat list) and
 * message name it, and preparing it reads the rest from Telegram.
 */
fun UserLibraryEntity.toFileItem() = FileItem(
    messageId, messageId, chatId, TelegramAuthManager.updateListener.getChatTitle(chatId), fileName, title, fileSize,
    FileItem.formatFileSize(fileSize), 0, "", 0, 0, "video/mp4", 0, null, null, "", "", null, null, discoveredAt
)

private fun openPlayer(context: Context, item: FileItem?, mode: StreamingMode, path: String?) {
    PlaybackSession.mode = mode
    PlaybackSession.filePath = path
    PlaybackSession.title = item?.displayName ?: ""
    PlaybackSession.file = item
    PlayerNavigator.open(context)
}
