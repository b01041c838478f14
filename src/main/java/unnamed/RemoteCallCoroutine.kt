package unnamed

import kotlinx.coroutines.CoroutineScope

// Mode 0 creates the watchlist named by the key (its caller, the new-list dialog, then selects it);
// mode 1 deletes it.
internal class RemoteCallCoroutine(
    private val repository: MovieRepository,
    private val key: String,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Any mode other than 0 deletes the watchlist.
            0 -> repository.createWatchlist(key)
            else -> repository.deleteWatchlist(key)
        }
    }
}
