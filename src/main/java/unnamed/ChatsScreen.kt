package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

// The chats screen (route "chats"; NavGraphContent case 5 calls it as hu.b): the session's chats, each
// with the count of its large videos, written after the loading state of its compiled body
// (ComposeLambdaHost case 6).

/** The chats of the signed-in account, pinned first, each with its count of videos of 1 GB or more. */
@Composable
fun ChatsScreen(onBack: () -> Unit, modifier: Modifier = Modifier) {
    val language = SettingsManager.settingsState.collectAsState().value.language
    val chatList = TelegramAuthManager.updateListener
    val chats by chatList.chatsFlow.collectAsState()
    BackHandler { onBack() }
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
        if (chats.isEmpty()) {
            Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = AppColors.outline, strokeWidth = 2.dp)
                    Spacer(Modifier.height(8.dp))
                    Text(Strings.localized("loading", language), color = AppColors.text, fontSize = 12.sp)
                }
            }
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 48.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item { Spacer(Modifier.height(24.dp)) }
                items(chats.sortedWith(compareByDescending<TelegramChat> { it.isPinned }.thenByDescending { it.order }), key = { it.chatId }) { chat ->
                    ChatRow(chat)
                }
            }
        }
    }
}

@Composable
private fun ChatRow(chat: TelegramChat) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(AppColors.card).focusable().padding(horizontal = 16.dp, vertical = 12.dp),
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
