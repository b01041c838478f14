package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scan helpers: state-driven scan, scan-and-register, and series file search.
 */
object WatchlistScanner2 {
    suspend fun scanWithState(
        repository: WatchlistRepository,
        scanState: StateHolder<ScanState2>,
        chatState: StateHolder<ChatState>,
        request: SearchRequest,
        extraArg: Any?,
        fileFilter: StateHolder<FileFilter>,
        scanContext: ScanContext
    ): ScanResult {
        // Holder values are read once here, so later changes do not affect this scan.
        return WatchlistRepository.scanWithState(
            repository,
            scanState.value,
            chatState.value,
            request,
            extraArg,
            fileFilter.value,
            scanContext
        )
    }

    suspend fun scanAndRegister(
        repository: WatchlistRepository,
        request: SearchRequest,
        extraArg: Any?,
        filter: FileFilter,
        scanContext: ScanContext,
        chatFilter: ChatFilter,
        settings: ChatSettings?
    ): ScanUpdate {
        val result = WatchlistRepository.scanWithFilter(repository, request, extraArg, filter, scanContext)
        registerLifecycleIfNeeded(repository)
        val registered = repository.tracker.register(chatFilter, request, result)
        return ScanUpdate(
            user = result.user,
            media = request,
            chat = result.chat,
            chatFilter = if (registered) chatFilter else null,
            status = result.label,
            hasMore = result.flag,
            notifyUser = settings?.enabled == true
        )
    }

    /**
     * Registers the holder's component callbacks once, or clears the holder
     * when the referenced app is gone.
     */
    private fun registerLifecycleIfNeeded(repository: WatchlistRepository) {
        val componentHolder = repository.componentHolder
        // Locking on the holder ensures concurrent scans register the callbacks at most once.
        synchronized(componentHolder) {
            val appRef = componentHolder.ref.get()
            // When ref.get() is null, the holder is cleared and nothing is registered.
            if (appRef == null) {
                componentHolder.clear()
                return
            }
            // A non-null context means the callbacks are already registered.
            if (componentHolder.context != null) {
                return
            }
            val app = appRef.app
            val ctx = app.context
            // The context is set before registering, inside the lock, so the check above sees it
            // at once.
            componentHolder.context = ctx
            ctx.registerComponentCallbacks(componentHolder.callbacks)
        }
    }

    suspend fun searchSeriesFiles(
        detection: DetectionData,
        initialIds: Set<Long>,
        existing: Set<KeyValuePair<Int, Int>>
    ): List<FileItem> {
        val title = detection.series.title
        val normTitle = EpisodeParser.normalizeTitle(title)
        val hits = ArrayList<KeyValuePair<EpisodeInfo, FileItem>>()
        val seenIds = LinkedHashSet<Long>()

        // Ids seen before count as seen, so neither search adds them again.
        seenIds.addAll(initialIds)

        try {
            val files = withContext(Dispatchers.IO) {
                TelegramFacade.streamRepository.globalSearch(title)
            }
            for (item in files) {
                val fileId = item.id
                if (seenIds.contains(fileId)) continue
                val ep = EpisodeParser.parseEpisodeInfo(item.fileName)
                // Unparsable names and other titles are not marked seen, so the chat scan can
                // still consider them.
                if (ep == null || EpisodeParser.normalizeTitle(ep.title) != normTitle) {
                } else {
                    val keyPair = KeyValuePair(ep.season, ep.episode)
                    // Episodes already in existing are marked seen but never collected. Only new
                    // (season, episode) pairs reach hits.
                    if (existing.contains(keyPair)) {
                        seenIds.add(fileId)
                    } else {
                        seenIds.add(fileId)
                        hits.add(KeyValuePair(ep, item))
                    }
                }
            }
        } catch (e: Exception) {
            // A failed global search is only logged, and the chat scan still runs with what was
            // collected.
            android.util.Log.w("WatchlistManager", "Background global search failed for '$title': ${e.message}")
        }

        try {
            // The same seenIds and hits collections are handed to the chat scan through ScanBatch.
            TelegramFacade.requestStream(
                detection.chatId,
                detection.query,
                "",
                0L,
                5000000L,
                5,
                false,
                ScanBatch(seenIds, normTitle, existing, hits, 10),
                200
            )
        } catch (e: Exception) {
            android.util.Log.w("WatchlistManager", "Background chat scan failed for '$title': ${e.message}")
        }

        // One file per (season, episode): the first after ordering by the chat.
        val chatId = detection.chatId
        // Each group from groupBy has at least one entry, so first() cannot fail. No hits gives an
        // empty list.
        return hits.groupBy { item ->
            val key = item.first
            KeyValuePair(key.season, key.episode)
        }.values.map { entries ->
            entries.sortedWith(
                Mapper(
                    Mapper(
                        ChatIdComparator(chatId, 0),
                        8
                    ),
                    9
                )
            ).first().second
        }
    }
}
