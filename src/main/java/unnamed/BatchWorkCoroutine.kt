package unnamed

private suspend fun writeBatch(target: BatchTarget, priority: Int, messages: List<Any?>) {
    // Passes all arguments through unchanged.
    Logger2.writeBatch(target, priority, messages)
}

private suspend fun insertBatch(source: BatchSource, tree: List<Any?>, totalScanned: Int) {
    WatchlistHelpers.insertAndPurge(source, tree, totalScanned)
}
