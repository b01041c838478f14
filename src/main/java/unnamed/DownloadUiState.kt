package unnamed

/** The playback download of [TelegramVideoDownloader]: none, running, or done. */
sealed class DownloadUiState {
    data object Idle : DownloadUiState()

    data class Active(val info: DownloadProgress) : DownloadUiState()

    data class Completed(val info: DownloadProgress) : DownloadUiState()
}

/**
 * How far the playback download of [item] has got: TDLib's file at [path], [percent] of it, and
 * whether TDLib is still downloading it ([isActive]); [tag] is the caller's.
 */
data class DownloadProgress(
    val item: FileItem,
    val path: String,
    val isCompleted: Boolean,
    val percent: Int,
    val isActive: Boolean,
    val tag: String
)
