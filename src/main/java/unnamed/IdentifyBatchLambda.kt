/*
 * Enriches up to batchSize movies lacking a tmdbId by running one MovieEnrichmentJob each on the
 * IO dispatcher, publishing progress to state and returning the success count.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IdentifyBatchLambda(
    val identifier: MovieIdentifier,
    val batchSize: Int,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        // Only one batch may run at a time.
        val mutex = identifier.searchScope
        mutex.lock()
        try {
            // Entries that have not been matched to a TMDB id yet.
            val entries = identifier.preferences.movies.values.filter { it.tmdbId == null }
            // Fewer entries just shorten the batch; with none, progress shows 0/0 and 0 is
            // returned.
            val movies = entries.take(batchSize)
            var enriched = 0
            identifier.state.value = EnrichmentProgress(movies.size, 0, true)
            val result = try {
                for (movie in movies) {
                    // Jobs run one after another, so 3 movies with 2 successes end at 2/3.
                    val ok = withContext(Dispatchers.IO, MovieEnrichmentJob(movie, identifier)) as Boolean
                    if (ok) enriched++
                    identifier.state.value = EnrichmentProgress(movies.size, enriched, true)
                }
                // Preferences are written only when at least one movie was enriched.
                if (enriched > 0) {
                    identifier.preferences.save()
                }
                Log.d("MovieEnrichment", "Batch complete: $enriched/${movies.size} enriched")
                enriched
            } catch (e: Throwable) {
                // The running flag is cleared before rethrowing, so observers do not see a stuck
                // batch.
                identifier.state.value = EnrichmentProgress(movies.size, enriched, false)
                throw e
            }
            identifier.state.value = EnrichmentProgress(movies.size, enriched, false)
            return result
        } finally {
            mutex.unlock(null)
        }
    }
}
