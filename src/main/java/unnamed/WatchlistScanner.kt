/*
 * Collects files whose parsed title matches a series title and publishes a deduplicated,
 * episode-ordered result through WatchlistManager.scanState. It runs as a resumable state machine.
 * Label 0 searches all chats through SearchMessagesTask. Label 1 resumes with those results and
 * scans the source chat with a SourceChatMatcher that shares the match list, seen-id set and
 * counter. Label 2 resumes after that scan. Locals needed after a suspension are copied into
 * fields before returning COROUTINE_SUSPENDED and read back on resume. A failure in either search
 * is logged and skipped, while any later failure sets ScanFailed and returns null.
 */
package unnamed

import android.util.Log

class WatchlistScanner(
    val query: String?,
    val request: DetectionData,
    completion: ch0?
) : j64(2, completion), xe1 {
    /**
     * These fields are written only just before a suspension, and labels 1 and 2 are reached only
     * after those writes.
     */
    lateinit var title: String
    lateinit var normalizedTitle: String
    lateinit var matches: MutableList<FileItem>
    lateinit var seenIds: MutableSet<Long>
    lateinit var scannedCount: IntCell
    /**
     * customQuery is 1 when the trimmed query differs from the parsed name, else 0; label is the
     * resume point: 0 at the start, 1 after the global search, 2 after the source-chat scan.
     */
    var customQuery = 0
    var label = 0

    /**
     * Builds a fresh instance with the same query and request; value is ignored.
     */
    override fun create(value: Any?, completion: ch0): ch0 {
        return WatchlistScanner(query, request, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke starts a new instance at label 0, so no state from an earlier run carries
        // over.
        return (create(p1 as qi0, p2 as ch0) as WatchlistScanner).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val request = this.request
        val fileItem = request.file
        val parsedFilename = request.series
        val state = label
        val suspended = ri0.COROUTINE_SUSPENDED
        val title: String
        var normalizedTitle = ""
        var customQuery = 0
        when (state) {
            0 -> {
                xt1.K(result)
                val query = this.query
                // Example: query " Foo " with parsed name "Foo" gives title "Foo" and customQuery
                // 0, because the trimmed query equals the name; a blank or null query falls back
                // to the name.
                title = if (query != null && !query.isBlank()) query.trim() else parsedFilename.name
                // A query that differs from the parsed title also accepts partial title matches
                customQuery = if (query != null && !query.isBlank() && query.trim() != parsedFilename.name) 1 else 0
                normalizedTitle = EpisodeParser.normalizeTitle(title)
                WatchlistManager.scanState.value = ScanInProgress(title, 0)
            }
            1 -> {
                customQuery = this.customQuery
                normalizedTitle = this.normalizedTitle
                title = this.title
            }
            // Only title is restored here; the collections are read back below, and the normalized
            // title and flag are not used after the source-chat scan.
            2 -> title = this.title
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        try {
            val matches: MutableList<FileItem>
            val seenIds: MutableSet<Long>
            val scannedCount: IntCell
            // The same collections are handed to SourceChatMatcher, so matches from both searches
            // build up in one list and one id set.
            if (state == 0) {
                matches = ArrayList()
                seenIds = LinkedHashSet()
                scannedCount = IntCell(0)
            } else {
                matches = this.matches
                seenIds = this.seenIds
                scannedCount = this.scannedCount
            }

            // An exception from handling the scan's resume value is logged, and the matches
            // collected so far are still used.
            if (state == 2) {
                try {
                    xt1.K(result)
                } catch (e: Exception) {
                    Log.w("WatchlistManager", "Source-chat scan failed: " + e.message)
                }
            } else {
                // Global search across all chats
                try {
                    val found: Any?
                    if (state == 0) {
                        this.title = title
                        this.normalizedTitle = normalizedTitle
                        this.matches = matches
                        this.seenIds = seenIds
                        this.scannedCount = scannedCount
                        this.customQuery = customQuery
                        // Fields are written before the call because a suspension returns out of
                        // this method and every local is lost.
                        this.label = 1
                        val client = TelegramManager.searchClient
                        found = yx1.J(no0.j, SearchMessagesTask(title, 5, client, null), this)
                        if (found === suspended) {
                            return suspended
                        }
                    } else {
                        xt1.K(result)
                        found = result
                    }
                    val results = found as List<FileItem>
                    results.size
                    for (item in results) {
                        if (!seenIds.contains(item.id)) {
                            // Results whose id is not in seenIds are counted; non-matches are
                            // never added to seenIds, so a repeated non-match is counted again.
                            scannedCount.value++
                            val parsed = EpisodeParser.parse(item.fileName)
                            if (parsed != null) {
                                val normalized = EpisodeParser.normalizeTitle(parsed.title)
                                // An exact normalized match always passes; otherwise only a custom
                                // query accepts a title that contains it. Example: normalized
                                // query "ab" against "abc" passes when customQuery is 1 and is
                                // skipped when it is 0.
                                if (normalized != normalizedTitle) {
                                    if (customQuery == 0) {
                                        continue
                                    }
                                    if (!normalized.contains(normalizedTitle)) {
                                        continue
                                    }
                                }
                                seenIds.add(item.id)
                                matches.add(item)
                                WatchlistManager.scanState.value = ScanInProgress(title, matches.size)
                            }
                        }
                    }
                    matches.size
                } catch (e: Exception) {
                    Log.w("WatchlistManager", "Global search failed: " + e.message)
                }

                // Scan of the chat the original file came from
                val chatName = request.chatName
                try {
                    val chatId = request.chatId
                    // Without a custom query, the chat is scanned with an empty query and the
                    // matcher is told the query is not custom.
                    val chatQuery = if (customQuery != 0) title else ""
                    val matcher = SourceChatMatcher(matches, seenIds, scannedCount, normalizedTitle, customQuery != 0, title)
                    this.title = title
                    this.matches = matches
                    this.seenIds = seenIds
                    this.scannedCount = scannedCount
                    this.customQuery = customQuery
                    this.label = 2
                    if (TelegramManager.scanChat(chatId, chatName, chatQuery, 0L, 5000000L, 10, false, matcher, this, 72) === suspended) {
                        return suspended
                    }
                } catch (e: Exception) {
                    Log.w("WatchlistManager", "Source-chat scan failed: " + e.message)
                }
            }

            // The file that started the scan is added unless a search already recorded its id;
            // like any match, it is dropped below if its name does not parse.
            if (!seenIds.contains(fileItem.id)) {
                matches.add(fileItem)
            }
            val parsedMatches = matches.mapNotNull { item ->
                val parsed = EpisodeParser.parse(item.fileName)
                if (parsed != null) Pair(parsed, item) else null
            }
            val sorted = parsedMatches.sortedWith(compareBy(EpisodeSortKey(18), EpisodeSortKey(19)))
            val chatId = request.chatId
            // Keep one file per season/episode pair
            val groups = sorted.groupBy { Pair(it.first.season, it.first.episode) }
            val best = groups.values.map { group ->
                group.sortedWith(ChainedComparator(ChainedComparator(ChatPriorityKey(chatId, 1), 10), 11)).first()
            }
            val ordered = best.sortedWith(compareBy(EpisodeSortKey(20), EpisodeSortKey(21)))
            val episodes = ordered.map { it.second }
            episodes.size
            sorted.size
            for (entry in ordered) {
                val parsed = entry.first
                val item = entry.second
                h24.R(2, parsed.season.toString())
                h24.R(2, parsed.episode.toString())
                item.fileName
                item.chatTitle
                item.width
                item.height
                item.fileSizeFormatted
            }
            // The season comes from the originally parsed file, not from the matches.
            val scanResult = ScanResult(title, episodes, parsedFilename.season, request.chatName, request.chatId)
            WatchlistManager.scanState.value = ScanCompleted(scanResult)
            episodes.size
            scannedCount.value
            return scanResult
        } catch (e: Exception) {
            Log.e("WatchlistManager", "Scan failed for '" + title + "': " + e.message, e)
            WatchlistManager.scanState.value = ScanFailed(e.message ?: "Unknown error")
            return null
        }
    }
}
