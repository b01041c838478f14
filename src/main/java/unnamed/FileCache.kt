package unnamed

import android.content.Context

/**
 * The video file cache as the start sets it up, beside the session restore: TDLib's downloaded
 * files over the user's cache limit are evicted, oldest first.
 */
object FileCache {
    fun initialize(context: Context) {
        TelegramFacade.downloadManager.evictOldFiles(SettingsManager.settingsState.value.maxCacheSizeMb)
    }
}
