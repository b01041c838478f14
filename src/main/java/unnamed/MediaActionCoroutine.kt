package unnamed

import kotlin.coroutines.cancellation.CancellationException

private suspend fun addToWatchlist(item: FileItem) {
    SignalCapture.capture(SignalKind.WATCHLIST_ADD, item)
}

private suspend fun playMedia(item: FileItem) {
    SignalCapture.capture(SignalKind.PLAY, item)
}

private suspend fun cachePrefix(item: FileItem) {
    try {
        // Any failure is swallowed and the returned size is discarded.
        TdManager.client.getDownloadedPrefixSize(item.videoFileId)
    } catch (e: Exception) { }
}

/**
 * Makes the same call as cachePrefix.
 */
private suspend fun cachePrefixAgain(item: FileItem) {
    try {
        TdManager.client.getDownloadedPrefixSize(item.videoFileId)
    } catch (e: Exception) { }
}

private suspend fun startDownloadAgain(item: FileItem) {
    try {
        TdManager.client.startDownload(
            item.videoFileId,
            item.fileName,
            item.fileSize,
            5,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) { }
}

private suspend fun collectMedia(item: FileItem) {
    TdManager.collectInto(item)
}
