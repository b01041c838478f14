package unnamed

import android.content.Context
import com.bririro.app.data.room.SVRoomDatabase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanStateCoroutine(private val owner: ScanScheduler) : suspend (CoroutineScope) -> Unit {

    // The scan after sign-in and the worker's.
    override suspend fun invoke(scope: CoroutineScope) = runScanAlways()

    // Runs a scan and writes its completion timestamp to the scan-state preferences.
    private suspend fun runScanAndRecord(): Int {
        // The completion timestamp is written only after the pipeline returns, so a scan that
        // throws or is cancelled records nothing.
        // The pipeline reads the chat list, which TDLib sends once it is asked for, all of it before
        // its answer.
        val client = TelegramAuthManager.lock
        if (TelegramAuthManager.updateListener.chats.value.isEmpty()) {
            client.sendAndAwait(client.gson.toJson(mapOf("@type" to "loadChats", "chat_list" to mapOf("@type" to "chatListMain"), "limit" to 100)), 10_000L)
        }
        val count = withContext(Dispatchers.IO) { ChatScanPipelineContinuation(owner.store, this).run() }
        owner.context.applicationContext
            .getSharedPreferences("sv_scan_state", Context.MODE_PRIVATE)
            .edit().putLong("last_scan_completed_ts", System.currentTimeMillis()).apply()
        return count
    }

    // Returns the most recent scan completion timestamp.
    // Checks both SharedPreferences and the DB watermark.
    // Takes the max so either source can update without the other hiding it.
    suspend fun readLastScanAt(): Long {
        val context = owner.context
        val db = SVRoomDatabase.getInstance(context)
        // A null from the DAO counts as 0, so with no watermark rows the preferences value
        // decides.
        val fromWatermarks = db.chatScanWatermarkDao().mostRecentLastScanAt() ?: 0L
        val fromPrefs = context.applicationContext
            .getSharedPreferences("sv_scan_state", Context.MODE_PRIVATE)
            .getLong("last_scan_completed_ts", 0L)
        return maxOf(fromWatermarks, fromPrefs)
    }

    // Runs a scan and leaves the BOOT phase afterwards; cancellation ends it quietly.
    private suspend fun runScanWhileBooting() {
        try {
            runScanAndRecord()
        } catch (e: CancellationException) {
            // cancellation is not rethrown
        } finally {
            // Only BOOT is cleared, so a phase set by another caller while this scan ran is left
            // in place.
            if (owner.state.value == ScanPhase.BOOT) owner.state.value = ScanPhase.NONE
        }
    }

    // After 30s, starts a scan only if the last one is older than 6h and none is running.
    suspend fun waitThenStart() {
        delay(30_000L)
        val last = withContext(Dispatchers.IO) { readLastScanAt() }
        val ageMs = System.currentTimeMillis() - last
        // A zero timestamp means no scan was ever recorded, so it always leads to a scan;
        // 21_600_000 ms is 6 hours.
        if (last > 0L && ageMs < 21_600_000L) {
            val ageMinutes = ageMs / 60_000L
        } else {
            val existing = owner.scanJob
            // A still-active job blocks a new launch, so this path never starts overlapping scans.
            if (existing == null || !existing.isActive) {
                owner.state.value = ScanPhase.BOOT
                owner.scanJob = owner.scope.launch(Dispatchers.IO) { runScanWhileBooting() }
            }
        }
    }

    // Runs a scan and always resets the phase to NONE; cancellation ends it quietly.
    private suspend fun runScanAlways() {
        try {
            runScanAndRecord()
        } catch (e: CancellationException) {
            // cancellation is not rethrown
        } finally {
            // Unlike the BOOT path, this resets the phase whatever it was.
            owner.state.value = ScanPhase.NONE
        }
    }
}
