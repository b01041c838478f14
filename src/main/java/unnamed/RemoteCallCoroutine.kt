package unnamed

import kotlinx.coroutines.CoroutineScope

// Mode 0 checks the watchlist state of the key, mode 1 updates it.
internal class RemoteCallCoroutine(
    private val repository: MovieRepository,
    private val key: String,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Any mode other than 0 updates the watchlist.
            0 -> repository.isMovieInWatchlist(key)
            else -> repository.updateWatchlist(key)
        }
    }
}
