package unnamed

import android.util.Log

/**
 * Has the download manager enforce its cache limit; failures are only logged.
 */
suspend fun SeriesDetailFetcher.enforceCacheLimit(limit: Int) {
    try {
        TelegramFacade.downloadManager.evictOldFiles(limit)
    } catch (e: Exception) {
        Log.w("SV_Settings", "Cache enforcement failed: ${e.message}")
    }
}
