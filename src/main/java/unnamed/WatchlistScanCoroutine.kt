/*
 * Scans each watchlist at most once per five hours, using the timestamp in WatchlistManager.prefs.
 * Each list's items are grouped into series, and detection for each group starts from its first
 * episode on the IO dispatcher. Found items are added back to the same list. Progress and the
 * final count are published through WatchlistManager.scanState.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WatchlistScanCoroutine(
    private val repo: MovieRepository
) {

    // Returns -1 when preferences are not ready or the last scan is too recent,
    // otherwise the number of new episodes added.
    suspend fun scan(): Int {
        val p = WatchlistManager.prefs
        if (p == null) return -1

        val lastScan = p.getLong("last_watchlist_scan_time", 0L)
        val now = System.currentTimeMillis()
        // This is 5 × 60 × 60 × 1000 = 18,000,000 ms. A missing timestamp reads as 0, so the first
        // scan passes the check.
        val fiveHoursMs = 5L * 60 * 60 * 1000
        
        if (now - lastScan < fiveHoursMs) {
            return -1
        }

        var newMatches = 0

        try {
            val watchlists = repo.getWatchlistNames()
            for (chatName in watchlists) {
                val items = repo.store.itemsByList[chatName]
                    ?.values
                    ?.sortedByDescending { it.addedAt } ?: emptyList()
                // Lists with fewer than two items are skipped.
                if (items.size < 2) continue

                @Suppress("UNCHECKED_CAST")
                val groups = EpisodeParser.groupEpisodes(
                    null,
                    ArrayList(items.map { it.toMovie() })
                ) as List<EpisodeGroup>

                for ((displayName, seasons) in groups) {
                    val firstItem = seasons.values.flatten().firstOrNull() ?: continue
                    
                    val firstEpKey = EpisodeParser.parseEpisodeInfo(firstItem.file.fileName)
                    // A group whose first file name yields no episode key is skipped without
                    // touching scanState.
                    if (firstEpKey == null) continue

                    WatchlistManager.scanState.value = ScanInProgress(displayName)
                    val cfgBundle = DetectionData(
                        firstEpKey, 
                        firstItem.file,
                        firstItem.file.chatId,
                        firstItem.file.chatTitle
                    )

                    // Every item's ids and the (season, episode) pairs of this group's items go to
                    // run (another series' pairs would hide this one's episodes); items without an
                    // episode key add no pair.
                    val watchListIds = items.map { it.movieId }.toSet()
                    val watchListMappedIds = seasons.values.flatten().mapNotNull {
                        val key = EpisodeParser.parseEpisodeInfo(it.file.fileName)
                        if (key != null) Pair(key.season, key.episode) else null
                    }.toSet()

                    // A failure for one group is logged and the scan goes on with the next one.
                    try {
                        // Detection runs on the IO dispatcher, while the coroutine resumes in the
                        // caller's context to add the items.
                        val result = withContext(Dispatchers.IO) {
                            cfgBundle.run(watchListIds, watchListMappedIds)
                        }
                        if (result.isNotEmpty()) {
                            for (message in result) {
                                repo.addWatchlistItem(WatchlistItem.fromMovie(message), chatName)
                            }
                            // Counts each message returned, including those for groups in other
                            // lists.
                            newMatches += result.size
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that stopping the scan is not logged as one
                        // group's failure.
                        if (e is CancellationException) throw e
                        Log.w("WatchlistManager", "Background scan failed for '$displayName': ${e.message}")
                    }
                }
            }

            // Saved only after every list finishes. A failure that escapes to the outer catch
            // leaves the old timestamp, so the next call scans again without waiting five hours.
            p.edit().putLong("last_watchlist_scan_time", now).apply()
            WatchlistManager.scanState.value = if (newMatches > 0) ScanResult(newMatches) else ScanIdle
            return newMatches
        } catch (e: Exception) {
            android.util.Log.e("WatchlistManager", "Background watchlist scan failed: ${e.message}", e)
            WatchlistManager.scanState.value = ScanIdle
            // scanState is reset before cancellation is rethrown. Other failures return the
            // matches counted so far.
            if (e is CancellationException) throw e
            return newMatches
        }
    }
}
