package unnamed

/**
 * The playback download of [TelegramVideoDownloader]: none, its file found ([Resolved]), running
 * while the file streams ([Active]), done ([Completed]) or failed ([Error]).
 */
sealed class DownloadUiState {
    data object Idle : DownloadUiState()

    data class Resolved(val file: FileItem) : DownloadUiState()

    data class Active(val info: DownloadProgress) : DownloadUiState()

    data class Completed(val info: DownloadProgress) : DownloadUiState()

    data class Error(val message: String) : DownloadUiState()
}

/**
 * How far the playback download of [item] has got: TDLib's file at [path], [percent] of it, and
 * whether TDLib is still downloading it ([isActive]); [url] is where the stream server serves it.
 */
data class DownloadProgress(
    val item: FileItem,
    val path: String,
    val isCompleted: Boolean,
    val percent: Int,
    val isActive: Boolean,
    val url: String?
)
