package unnamed

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The Telegram files being downloaded, by TDLib file id, kept up to date from TDLib's file
 * updates once [register] joins it to them.
 */
object DownloadTracker {
    val downloads = MutableStateFlow<Map<Int, DownloadState>>(emptyMap())

    private val listener: (JsonObject) -> Unit = { updateFromTdLibUpdate(it) }

    /** The local files of the tracked downloads. */
    val paths: List<String>
        get() = downloads.value.values.mapNotNull { it.localPath }

    /** Joins the tracker to TDLib's file updates (FileUpdateRegistry); the start calls it. */
    fun register() {
        FileUpdateRegistry.listeners.addIfAbsent(listener)
    }

    fun register(fileId: Int, fileName: String, totalSize: Long) {
        downloads.update { it + (fileId to DownloadState(fileId, fileName, totalSize, 0L, 0, false, true, null, null)) }
    }

    /** The download stops with [reason]; what it had downloaded is kept. */
    fun markFailed(fileId: Int, reason: String) {
        downloads.update { map ->
            val entry = map[fileId] ?: return@update map
            map + (fileId to DownloadState.`copy$default`(entry, 0L, 0, false, false, null, reason, 8 or 16 or 32 or 128))
        }
    }

    fun remove(fileId: Int) {
        downloads.update { it - fileId }
    }

    /** A TDLib file object (an updateFile, or downloadFile's answer) brings its entry up to date. */
    fun updateFromTdLibUpdate(file: JsonObject) {
        val fileId = file.get("id")?.asInt ?: return
        val local = file.getAsJsonObject("local") ?: return
        downloads.update { map ->
            val entry = map[fileId] ?: return@update map
            val downloaded = local.get("downloaded_size")?.asLong ?: 0L
            val complete = local.get("is_downloading_completed")?.asBoolean ?: false
            val active = local.get("is_downloading_active")?.asBoolean ?: false
            // Multiplying as Long avoids Int overflow on large files; a zero size gives 0.
            val progress = if (entry.totalSize > 0L) (downloaded * 100 / entry.totalSize).toInt().coerceIn(0, 100) else 0
            val path = local.get("path")?.asString?.takeIf { it.isNotBlank() }
            map + (fileId to DownloadState.`copy$default`(entry, downloaded, progress, complete, active, path, entry.errorMessage, 0))
        }
    }
}
