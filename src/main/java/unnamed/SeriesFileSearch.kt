package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Series file search for the watchlists' new-episode scan.
 */
object SeriesFileSearch {
    suspend fun searchSeriesFiles(
        detection: DetectionData,
        initialIds: Set<Long>,
        existing: Set<Pair<Int, Int>>
    ): List<FileItem> {
        val title = detection.series.name
        val normTitle = EpisodeParser.normalizeTitle(title)
        val hits = ArrayList<Pair<FileKey, FileItem>>()
        val seenIds = LinkedHashSet<Long>()

        // Ids seen before count as seen, so neither search adds them again.
        seenIds.addAll(initialIds)

        try {
            val files = withContext(Dispatchers.IO) {
                SeriesScanTask(title, 5, TelegramFacade.streamRepository).run()
            }
            for (item in files) {
                val fileId = item.id
                if (seenIds.contains(fileId)) continue
                val ep = EpisodeParser.parseEpisodeInfo(item.fileName)
                // Unparsable names and other titles are not marked seen, so the chat scan can
                // still consider them.
                if (ep == null || EpisodeParser.normalizeTitle(ep.name) != normTitle) {
                } else {
                    val keyPair = Pair(ep.season, ep.episode)
                    // Episodes already in existing are marked seen but never collected. Only new
                    // (season, episode) pairs reach hits.
                    if (existing.contains(keyPair)) {
                        seenIds.add(fileId)
                    } else {
                        seenIds.add(fileId)
                        hits.add(Pair(ep, item))
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed global search is only logged, and the chat scan still runs with what was
            // collected.
            android.util.Log.w("WatchlistManager", "Background global search failed for '$title': ${e.message}")
        }

        try {
            // The same seenIds and hits collections are handed to the chat scan's batch callback,
            // which takes the new episodes of this title as the global search does.
            TelegramFacade.requestStream(
                detection.chatId,
                detection.query,
                "",
                0L,
                5000000L,
                5,
                false,
                onBatch = { batch ->
                    for (item in batch) {
                        if (!seenIds.add(item.id)) continue
                        val ep = EpisodeParser.parseEpisodeInfo(item.fileName) ?: continue
                        if (EpisodeParser.normalizeTitle(ep.name) != normTitle) continue
                        if (!existing.contains(Pair(ep.season, ep.episode))) hits.add(Pair(ep, item))
                    }
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            android.util.Log.w("WatchlistManager", "Background chat scan failed for '$title': ${e.message}")
        }

        // One file per (season, episode): the first after ordering by the chat.
        val chatId = detection.chatId
        // Each group from groupBy has at least one entry, so first() cannot fail. No hits gives an
        // empty list.
        return hits.groupBy { item ->
            val key = item.first
            Pair(key.season, key.episode)
        }.values.map { entries ->
            entries.sortedWith(
                // Files of the series' own chat first, then the newest message.
                compareBy<Pair<FileKey, FileItem>>({ it.second.chatId != chatId }, { -it.second.messageId })
            ).first().second
        }
    }
}

/** A watchlisted series to look for new episodes of: one of its files, parsed, and its chat. */
class DetectionData(val series: FileKey, val file: FileItem, val chatId: Long, val chatName: String) {
    /** What its chat is searched for: the series' title. */
    val query: String get() = series.name

    suspend fun run(knownIds: Set<Long>, existing: Set<Pair<Int, Int>>): List<FileItem> =
        SeriesFileSearch.searchSeriesFiles(this, knownIds, existing)
}
