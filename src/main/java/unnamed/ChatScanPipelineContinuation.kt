/*
 * Runs one scan pass over the loaded chat list. It waits briefly for chats to appear, then uses
 * each chat's stored watermark to choose a scan depth. Each chat that is not skipped goes to
 * scanner.scanChat, which collects pending entries and saves batches through callbacks. Entries
 * still pending after the loop are split, saved and recorded, and the watermarks are then written
 * with the run's start time. scanner.stats tracks progress, is reset to IDLE on cancellation or
 * error, and run returns the saved count, or 0 when it aborts.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal class ChatScanPipelineContinuation(
    private val scanner: ScanPipeline,
    scope: CoroutineScope,
) {
    /**
     * Kept so each loop iteration can check for cancellation against this scope's context.
     */
    private var scope = scope

    suspend fun run(): Int {
        // Returns before stats are touched, so whatever state stats held is left as it was.
        if (!ApiClient.isInitialized()) {
            Log.w("ScanPipeline", "API not initialized -- aborting scan")
            return 0
        }

        val startedAt = System.currentTimeMillis()
        // Re-read after each 250 ms delay, so there are at most 20 polls before giving up.
        var chats = TelegramAuthManager.updateListener.chats.value
        // Chats not probed within the last 30 days get probed again
        val probeCutoff = startedAt - 2592000000L
        var waitedMs = 0
        // Give the chat list up to 5 seconds to load
        while (chats.isEmpty() && waitedMs < 5000) {
            delay(250L)
            waitedMs += 250
            chats = TelegramAuthManager.updateListener.chats.value
        }
        // Only this abort path resets stats to IDLE.
        if (chats.isEmpty()) {
            Log.w("ScanPipeline", "No chats loaded after " + waitedMs + "ms \u2014 aborting scan")
            scanner.stats.value = SyncState(state = ScanState.IDLE, isScanning = false)
            return 0
        }

        // A chat with no watermark row looks up null, which sends non-media chats to PROBE.
        val watermarks = scanner.watermarkDao.all().associateBy { it.chatId }

        val plans = chats.map { chat ->
            val watermark = watermarks[chat.chatId]
            // SKIP chats always skip and media channels always get FULL. Other chats get PROBE
            // with no watermark, FULL when eligible, and PROBE when the last probe is older than
            // the cutoff. For example, a chat that is not eligible and was last probed 40 days
            // before startedAt gets PROBE.
            val mode = when (ChatClassifier.classify(chat.title, chat.type)) {
                ChatCategory.SKIP -> ScanDepth.SKIP
                ChatCategory.MEDIA_CHANNEL ->
                    if (watermark != null && watermark.isEligible == 1 && watermark.lastMessageId > 0L) {
                        ScanDepth.FULL
                    } else {
                        ScanDepth.FULL
                    }
                else -> when {
                    watermark == null -> ScanDepth.PROBE
                    watermark.isEligible == 1 -> ScanDepth.FULL
                    watermark.lastProbeAt < probeCutoff -> ScanDepth.PROBE
                    else -> ScanDepth.SKIP
                }
            }
            ChatScanPlan(chat.chatId, chat.title, mode, watermark)
        }
        val toScan = plans.filter { it.mode != ScanDepth.SKIP }

        val categoryCounts = chats
            .groupBy { ChatClassifier.classify(it.title, it.type) }
            .mapValues { it.value.size }
        val probeCount = plans.count { it.mode == ScanDepth.PROBE }
        val fullCount = plans.count { it.mode == ScanDepth.FULL }
        val skipCount = plans.count { it.mode == ScanDepth.SKIP }

        scanner.stats.value = SyncState(state = ScanState.SCANNING, isScanning = true, chatsTotal = toScan.size)

        try {
            // These collections live for the whole run, so every chat's scanChat call shares the
            // same pending list, seen set and identified map.
            val pending = ArrayList<FileEntry>()
            val seen = LinkedHashSet<String>()
            val cursors = LinkedHashMap<Long, ChatStats>()
            val identified = LinkedHashMap<String, SeriesInfo>()
            var saved = 0
            var found = 0
            var flushed = false
            var chatsScanned = 0

            for (plan in toScan) {
                // Throws CancellationException between chats, which the first catch below handles.
                scope.coroutineContext.ensureActive()
                scanner.throttle()

                val watermark = plan.watermark
                // The cursor is registered before scanning so that recordResults and
                // saveWatermarks can find it by chatId.
                val cursor = ChatStats(lastMessageId = watermark?.lastMessageId ?: 0L)
                cursors[plan.chatId] = cursor
                val hasHistory = (watermark?.lastMessageId ?: 0L) > 0L
                // For example, PROBE scans with limit 1 from 0, FULL with lastMessageId 120 uses
                // limit 5 from 120, and FULL without history uses limit 30 from 0.
                val limit = when {
                    plan.mode == ScanDepth.PROBE -> 1
                    plan.mode == ScanDepth.FULL && hasHistory -> 5
                    else -> 30
                }
                // Eligible chats with history continue from their last seen message
                val incremental = plan.mode == ScanDepth.FULL && hasHistory
                // The !! holds because incremental requires hasHistory, which needs a non-null
                // watermark.
                val fromMessageId = if (incremental) watermark!!.lastMessageId else 0L

                scanner.scanChat(
                    plan.chatId,
                    plan.title,
                    limit,
                    fromMessageId,
                    pending,
                    seen,
                    cursor,
                    {
                        // Called per item: found counts every call, while matched mirrors the
                        // current pending size.
                        found++
                        scanner.stats.value = scanner.stats.value.copy(
                            found = found,
                            matched = pending.size,
                            saved = saved,
                        )
                    },
                    { batch ->
                        val count = scanner.saveUnmatched(batch, identified)
                        // Once a batch is flushed, flushed stays true for the rest of the run, and
                        // the third lambda reports it to scanChat.
                        saved += count
                        scanner.recordResults(batch, count, cursors)
                        flushed = true
                    },
                    { flushed },
                )

                chatsScanned++
                scanner.stats.value = scanner.stats.value.copy(chatsScanned = chatsScanned)
            }

            // Only entries still in pending after every chat is scanned reach this step, and the
            // list is cleared afterwards.
            if (pending.isNotEmpty()) {
                scanner.stats.value = scanner.stats.value.copy(state = ScanState.IDENTIFYING)
                val (matched, unmatched) = scanner.splitPending(pending, identified)
                if (matched.isNotEmpty()) {
                    val count = scanner.saveMatched(matched, identified)
                    saved += count
                    // Matched entries are destructured, and only their first component is
                    // recorded.
                    scanner.recordResults(matched.map { (item) -> item }, count, cursors)
                }
                if (unmatched.isNotEmpty()) {
                    val count = scanner.saveUnmatched(unmatched, identified)
                    saved += count
                    scanner.recordResults(unmatched, count, cursors)
                }
                pending.clear()
            }

            // Writes watermarks for all plans, including skipped ones, stamped with startedAt
            // rather than the finish time.
            scanner.saveWatermarks(plans, cursors, startedAt)

            scanner.stats.value = SyncState(
                ScanState.DONE,
                found,
                found,
                saved,
                false,
                chatsScanned,
                toScan.size,
            )
            return saved
        } catch (e: CancellationException) {
            scanner.stats.value = scanner.stats.value.copy(state = ScanState.IDLE, isScanning = false)
            throw e
        } catch (e: Exception) {
            // Returns 0 even if earlier batches were already saved during this run.
            Log.e("ScanPipeline", "Scan pipeline error: " + e.message, e)
            scanner.stats.value = scanner.stats.value.copy(state = ScanState.IDLE, isScanning = false)
            return 0
        }
    }
}
