package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The chats screen (route "chats", with the back and play callbacks): the session's chats, each with the
// count of its large videos, and a chat's video messages, with their loading and empty states; a file's
// Download action starts its download.

/**
 * The chats of the signed-in account, pinned first, each with its count of videos of 1 GB or more; a
 * chat opens its video files, and a file goes to [onPlay] or, through its Download action, to the downloads.
 */
@Composable
fun ChatsScreen(onBack: () -> Unit, onPlay: (FileItem) -> Unit, modifier: Modifier = Modifier) {
    val language = SettingsManager.settingsState.collectAsState().value.language
    val chatList = TelegramAuthManager.updateListener
    val chats by chatList.chatsFlow.collectAsState()
    var openChat by remember { mutableStateOf<TelegramChat?>(null) }
    BackHandler { if (openChat != null) openChat = null else onBack() }
    LaunchedEffect(Unit) { if (chatList.chats.value.isEmpty()) chatList.loadChats() }
    // The chats not counted yet (count -1) are counted one by one, as they come.
    LaunchedEffect(chats.size) {
        withContext(Dispatchers.IO) {
            for (chat in chats.filter { it.largeVideoCount < 0 }) {
                // The counter swallows its own cancellation, so leaving the screen is checked here.
                ensureActive()
                chatList.updateVideoCount(ChatVideoCounter(chat.chatId, TelegramAuthManager.streamRepository).countLargeVideos(), chat.chatId)
            }
        }
    }
    Box(modifier.fillMaxSize().background(AppColors.background)) {
        val chat = openChat
        if (chat != null) {
            ChatVideos(chat, language, onPlay)
        } else if (chats.isEmpty()) {
            Loading(language)
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 48.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item { Spacer(Modifier.height(24.dp)) }
                items(chats.sortedWith(compareByDescending<TelegramChat> { it.isPinned }.thenByDescending { it.order }), key = { it.chatId }) { chat ->
                    ChatRow(chat) { openChat = chat }
                }
            }
        }
    }
}

@Composable
private fun Loading(language: AppLanguage) {
    Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(Modifier.size(24.dp), color = AppColors.outline, strokeWidth = 2.dp)
            Spacer(Modifier.height(8.dp))
            Text(Strings.localized("loading", language), color = AppColors.text, fontSize = 12.sp)
        }
    }
}

/** The video files of [chat] (videos and video documents of 10 MB or more), newest first. */
@Composable
private fun ChatVideos(chat: TelegramChat, language: AppLanguage, onPlay: (FileItem) -> Unit) {
    var videos by remember(chat.chatId) { mutableStateOf<List<FileItem>?>(null) }
    // Asked for by the user, so the search does not yield to the background scan (forceRefresh).
    LaunchedEffect(chat.chatId) {
        TelegramFacade.requestStream(chat.chatId, "", chat.title, includeDocuments = true, forceRefresh = true) { videos = it }
    }
    val found = videos
    when {
        found == null -> Loading(language)
        found.isEmpty() -> Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
            Text(Strings.localized("no_filtered_messages", language), color = AppColors.text, fontSize = 14.sp)
        }
        else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 48.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                Text(chat.title, color = AppColors.text, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 24.dp))
            }
            items(found, key = { it.fileUniqueId }) { file ->
                Row(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(AppColors.card).clickable { onPlay(file) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.PlayArrow, null, Modifier.size(16.dp), tint = AppColors.accent)
                    Spacer(Modifier.size(8.dp))
                    Text(file.displayName, color = AppColors.text, fontSize = 16.sp, maxLines = 1,
                        overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                    Text(file.fileSizeFormatted, color = AppColors.secondaryText, fontSize = 14.sp)
                    Spacer(Modifier.size(12.dp))
                    // The file is resolved as the play gate resolves it (its file id may be stale); the download
                    // outlives the screen, on the client's scope.
                    Text(Strings.localized("download", language), color = AppColors.text, fontSize = 14.sp,
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.accent.copy(alpha = 0.3f))
                            .clickable { TelegramFacade.client.scope.launch { startDownload(TelegramFacade.downloadManager.resolveItem(file) ?: file) } }
                            .padding(horizontal = 12.dp, vertical = 6.dp))
                }
            }
        }
    }
}

@Composable
private fun ChatRow(chat: TelegramChat, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(AppColors.card).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(chat.title, color = AppColors.text, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1,
            overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
        if (chat.largeVideoCount >= 0) {
            Icon(Icons.Filled.PlayArrow, null, Modifier.size(16.dp), tint = AppColors.accent)
            Text(chat.largeVideoCount.toString(), color = AppColors.secondaryText, fontSize = 14.sp)
        }
    }
}

private suspend fun startDownload(item: FileItem) {
    try {
        // Download failures are ignored, so callers never see an error from here; a cancellation
        // still ends the caller.
        TelegramFacade.downloadManager.startDownload(
            item.videoFileId,
            item.fileName,
            item.fileSize,
            5,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) { }
}
