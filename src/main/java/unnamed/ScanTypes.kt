package unnamed

import com.bririro.app.data.room.entity.ChatScanWatermarkEntity

/** Where a scan is: the library scan's [SyncState.state], the chat-by-chat scan's [ScanProgress.scanState]. */
enum class ScanState { IDLE, SCANNING, IDENTIFYING, DONE, SCANNING_QUALIFIED, COMPLETE }

/** The library scan's progress ([ScanPipeline.stats]): files found and matched, rows saved, chats scanned of the total. */
data class SyncState(
    val state: ScanState = ScanState.IDLE,
    val found: Int = 0,
    val matched: Int = 0,
    val saved: Int = 0,
    val isScanning: Boolean = false,
    val chatsScanned: Int = 0,
    val chatsTotal: Int = 0,
)

/** What [ScanScheduler] is doing: nothing, the scan at start, or a scan's step. */
enum class ScanPhase { NONE, BOOT, SCANNING, IDENTIFYING }

/** One chat's counts in a scan run, and the newest video message seen in it (its next watermark). */
class ChatStats(var lastMessageId: Long = 0L) {
    var videosSeen = 0L
    var largeVideosSeen = 0L
    var identified = 0L
}

/** How far a scan reads a chat: not at all, its newest page (a probe), or all of it / down to its watermark. */
enum class ScanDepth { SKIP, PROBE, FULL }

/** A chat in one scan run: how far it is read, and its stored watermark (null for a chat never scanned). */
data class ChatScanPlan(val chatId: Long, val title: String, val mode: ScanDepth, val watermark: ChatScanWatermarkEntity?)

/** A large video file a scan found: its name, its key ([fileNameKey]), the message that holds it and its size. */
data class FileEntry(val fileName: String, val hash: String, val chatId: Long, val messageId: Long, val fileSize: Long)

/** A series identified in a scan run: its TMDB id and title, and the chats its episodes came from. */
data class SeriesInfo(val tmdbId: Int, val title: String, val chatIds: MutableSet<Long>)

enum class ChatCategory { MEDIA_CHANNEL, GROUP, SKIP }

/** Channels are read in full; groups and private chats are probed first; secret chats are not scanned. */
object ChatClassifier {
    fun classify(title: String, type: ChatType): ChatCategory = when (type) {
        ChatType.CHANNEL -> ChatCategory.MEDIA_CHANNEL
        ChatType.SECRET -> ChatCategory.SKIP
        else -> ChatCategory.GROUP
    }
}

/** A file's key, as the backend hashes it: the name without its extension, trimmed, lower-cased; null when blank. */
fun fileNameKey(fileName: String): String? = fileName.substringBeforeLast('.').trim().lowercase().ifEmpty { null }
