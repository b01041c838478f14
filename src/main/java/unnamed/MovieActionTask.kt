package unnamed

import androidx.compose.runtime.MutableState

class MovieActionTask(
    val repository: MovieRepository,
    val movie: WatchlistItem,
    val state: MutableState<*>,
    val mode: Int,
) {
    suspend fun run() {
        // Mode 0 removes from the store, then the DAO; any other mode adds. state.value must be a
        // String, and the two remove calls take their arguments in opposite order.
        when (mode) {
            0 -> {
                val movieId = movie.movieId
                val value = state.value as String
                repository.store.removeWatchlistItem(movieId, value)
                repository.watchlistDao.removeItem(value, movieId)
            }
            else -> repository.addWatchlistItem(movie, state.value as String)
        }
    }
}
