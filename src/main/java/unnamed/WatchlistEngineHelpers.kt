package unnamed

// Two Coil image-engine internals (EngineInterceptor's execute path) under watchlist names:
// nothing of the app calls them.
object SeriesFileSearch {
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

}
