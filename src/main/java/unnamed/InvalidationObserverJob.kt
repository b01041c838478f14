package unnamed

/**
 * Runs [block] on the transactor's connection. When [transactional] is set the block runs
 * inside a transaction; for non-deferred transactions the invalidation tracker is synced
 * before and refreshed afterwards, unless an outer transaction is still open.
 */
class InvalidationObserverJob<R>(
    private val variant: Int,
    private val transactional: Boolean,
    private val deferred: Boolean,
    private val database: AppDatabase,
    private val block: (Any?) -> R,
) {
    suspend fun TransactionBody.invokeSuspend(): R =
        if (!transactional) {
            // Without a transaction the block gets the raw connection, and the invalidation
            // tracker is neither synced nor refreshed.
            block((this as ConnectionAccessor).rawConnection())
        } else {
            val mode: DispatchMode = if (deferred) DispatchMode.DEFERRED else DispatchMode.IMMEDIATE
            if (!deferred && !inTransaction()) {
                database.invalidationTracker.sync()
            }
            val work = TransactionBlock(variant, null, block)
            val result: R = withTransaction(mode, work)
            // Rechecked after the transaction closes, so nested calls leave the refresh to the
            // outermost one.
            if (!deferred && !inTransaction()) {
                val tracker = database.invalidationTracker
                tracker.refresher.refreshAsync(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
            }
            result
        }
}
