package unnamed

import android.content.Context

// MovieRepository's catalog refresh and tag search: they need
// TelegramSource and MovieStore's tag index (buildIndexes, allTags), which no file holds.
class MovieRepository(private val context: Context) {
    private val store = MovieStore.getInstance(context)
    private val remoteSource: TelegramSource by lazy { TelegramSource(context) }

    // ── scanning ──

    suspend fun refreshCatalog(pageCount: Int) {
        remoteSource.scanFromTelegram(pageCount)
        // Indexes are rebuilt only after the scan finishes, so they include the newly scanned
        // entries.
        store.buildIndexes()
    }

    fun searchByTag(query: String): List<CachedMovie> {
        val q = query.lowercase()
        val matchingTmdbIds = store.allTags().filter { (_, tags) ->
            tags.any { it.name.lowercase().contains(q) }
        }.map { it.key }.toSet()

        // Movies without a tmdbId never match a tag search.
        return store.getAllCachedMovies().filter { movie ->
            movie.tmdbId?.let { tmdbId ->
                tmdbId in matchingTmdbIds
            } ?: false
        }.sortedBy { it.displayName }
    }

}
