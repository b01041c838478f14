package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Asks TDLib for the bytes of [server]'s file from [offset]. Kind 0, a prefetch after a seek,
 * restarts the download there; kind 1 asks for them unless that offset was the last one asked for.
 */
class FetchCoroutine(private val server: StreamServer, private val offset: Long, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fileId = server.fileId
        if (fileId < 0) return
        if (kind == 0) TelegramFacade.downloadManager.cancelDownload(fileId, offset) else TelegramFacade.startDownload(fileId, offset)
    }
}
