package unnamed

import android.content.Context
import android.os.StatFs
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
// androidx.tv:tv-material is not served; its Text takes the same arguments as Material 3's.
import androidx.compose.material3.Text as TvText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// The low-storage banner, with the storage levels and the free-space monitor it reads.

@Composable
fun LowStorageBanner(language: AppLanguage) {
    val ctx = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Refreshes once when the banner first enters composition. Ongoing monitoring runs
    // only while the owner is resumed.
    LaunchedEffect(Unit) {
        StorageMonitor.refresh(ctx)
    }

    // Keyed on the owner, so a new owner gets its own observer and the old one is removed.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> StorageMonitor.start(ctx)
                Lifecycle.Event.ON_PAUSE -> StorageMonitor.stop()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            StorageMonitor.stop()
        }
    }

    val status by StorageMonitor.state.collectAsState()
    val level = status.level
    // Nothing is drawn while storage is OK.
    if (level == StorageLevel.OK) return

    val background: Color
    val dotColor: Color
    val titleKey: String
    val textColor: Color
    when (level) {
        StorageLevel.LOW -> {
            background = AppColors.warning.copy(alpha = 0.96f)
            dotColor = Color(0xFF1F1500)
            textColor = Color(0xFF1F1500)
            titleKey = "storage_low_title"
        }
        StorageLevel.CRITICAL -> {
            background = AppColors.danger.copy(alpha = 0.96f)
            dotColor = Color.White
            titleKey = "storage_critical_title"
            textColor = dotColor
        }
        else -> return
    }

    val free = status.freeBytes
    // Units step by 1024, with whole KB and MB and one decimal for GB. Example: 1536 bytes
    // show as "2 KB" and 5368709120 as "5.0 GB". String.format uses the default locale, so
    // the decimal separator can vary.
    val freeText = if (free < 1024L) {
        "$free B"
    } else {
        val kb = free / 1024.0
        if (kb < 1024.0) {
            String.format("%.0f KB", kb)
        } else {
            val mb = kb / 1024.0
            if (mb < 1024.0) String.format("%.0f MB", mb) else String.format("%.1f GB", mb / 1024.0)
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .padding(horizontal = 32.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(dotColor),
        )
        Spacer(Modifier.width(10.dp))
        TvText(
            Strings.localized(titleKey, language),
            color = textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.width(10.dp))
        TvText(
            "\u2014 " + Strings.localized("storage_low_body", language).replace("%free%", freeText),
            color = textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

enum class StorageLevel { OK, LOW, CRITICAL }

/** The free space where the downloads go, read again every [POLL_MS] while the banner's screen is resumed. */
object StorageMonitor {
    /** Below this a film of about a gigabyte no longer fits. */
    private const val LOW_BYTES = 1024L * 1024 * 1024
    /** The headroom TelegramVideoDownloader keeps over each file: below it no download starts. */
    private const val CRITICAL_BYTES = 50L * 1024 * 1024
    private const val POLL_MS = 30_000L

    data class Status(val level: StorageLevel, val freeBytes: Long)

    private val mutableState = MutableStateFlow(Status(StorageLevel.OK, 0L))
    val state: StateFlow<Status> = mutableState
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var poll: Job? = null

    fun refresh(ctx: Context) {
        // TDLib's files directory once the session has started, else the app's files folder it lies in.
        val client = TelegramFacade.downloadManager.client
        val dir = if (client.initialized) client.filesDirectory else ctx.filesDir.path
        // Read as the downloader reads it: free space that cannot be read counts as none.
        val free = try { StatFs(dir).availableBytes } catch (e: Exception) { 0L }
        mutableState.value = Status(
            when {
                free < CRITICAL_BYTES -> StorageLevel.CRITICAL
                free < LOW_BYTES -> StorageLevel.LOW
                else -> StorageLevel.OK
            },
            free,
        )
    }

    fun start(ctx: Context) {
        stop()
        poll = scope.launch {
            while (isActive) {
                refresh(ctx)
                delay(POLL_MS)
            }
        }
    }

    fun stop() {
        poll?.cancel()
        poll = null
    }
}
