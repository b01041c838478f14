/*
 * Fills the repository in the background from chats. It backfills genres and loads the discovered
 * set, then probes up to 20 channel, supergroup or group chats and inserts whatever each probe
 * returns. After that it inserts the discovered items, sets the first-scan flag and enriches one
 * batch. Each stage has its own try block. A failure in any of the first three stages logs and
 * returns, so the later stages never run, while an enrichment failure is only logged.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LibraryScanJob(private val owner: AppRepository) {

    suspend fun CoroutineScope.invokeSuspend() {
        val repo = owner.repository
        // Running count of inserted items; for example, two probes returning 5 and 3 items plus 4
        // pending items give 12.
        var total = 0
        try {
            repo.backfillGenres()
            val discovered = TelegramRepository.discovered
            withContext(Dispatchers.IO) { discovered.load() }
        } catch (e: Exception) {
            Log.e("BririRo", "Background scan error: ${e.message}")
            return
        }

        try {
            val allChats = TelegramRepository.chatCache.state.chats.value
            val channels = allChats.filter {
                it.type == ChatType.CHANNEL || it.type == ChatType.SUPERGROUP || it.type == ChatType.GROUP
            }
            // Only the first 20 channels are probed, with a short pause after each one
            channels.take(20).forEach { chat ->
                try {
                    // An exception from one chat is caught inside the loop, so the remaining chats
                    // are still probed, but that chat's 200 ms pause is skipped.
                    val items = TelegramRepository.scanChat(
                        chat.chatId,
                        chat.title,
                        maxScan = 50_000_000L,
                        maxPages = 3,
                        probeOnly = true,
                    )
                    if (items.isNotEmpty()) {
                        withContext(Dispatchers.IO) { repo.insertItems(items) }
                        total += items.size
                    }
                    delay(200)
                } catch (e: Exception) {
                    // The chat title is logged only by its length
                    Log.w("BririRo", "Error probing '<chat:${chat.title.length}>': ${e.message}")
                }
            }
            val pending = TelegramRepository.discovered.items.value
            if (pending.isNotEmpty()) {
                withContext(Dispatchers.IO) { repo.insertItems(pending) }
                total += pending.size
            }
        } catch (e: Exception) {
            Log.e("BririRo", "Background scan error: ${e.message}")
            return
        }

        try {
            val prefs = SettingsManager.preferences
            // The flag is written when it is unset or when preferences are null; with null
            // preferences the safe calls turn the write into a no-op.
            if (prefs == null || !prefs.getBoolean("first_scan_complete", false)) {
                SettingsManager.preferences?.edit()?.putBoolean("first_scan_complete", true)?.apply()
            }
        } catch (e: Exception) {
            Log.e("BririRo", "Background scan error: ${e.message}")
            return
        }

        try {
            repo.enrichBatch(20)
        } catch (e: Exception) {
            Log.w("BririRo", "Enrichment batch error: ${e.message}")
        }
    }
}
