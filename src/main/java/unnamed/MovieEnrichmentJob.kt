package unnamed

import android.util.Log
import com.bririro.app.data.SVGenre
import kotlinx.coroutines.CoroutineScope

/** Identifiziert einen Film über seinen Dateinamen und legt Metadaten, Besetzung und Genre im Cache ab. */
class MovieEnrichmentJob(
    val movieRef: CachedMovie,
    val identifier: MovieIdentifier,
) : suspend (CoroutineScope) -> Boolean {

	override suspend fun invoke(receiver: CoroutineScope): Boolean {
		val prefs = identifier.preferences
        val scope = identifier.fetchScope
        val movie = movieRef

        // Skip if already enriched
        if (movie.tmdbId != null) return true

        // Skip if already pending
        scope.lock()
        // The pending check and the add happen together under the lock, so only one run per file
        // name gets past this point.
        try {
            if (identifier.pendingKeys.contains(movie.fileName)) return false
            identifier.pendingKeys.add(movie.fileName)
        } finally {
            scope.unlock(null)
        }
        // The finally below removes the file name on every exit, including early false returns, so
        // a later call can retry.
        return try {
            // Call identify endpoint
            val data = identifier.identifyMovie(movie.fileName) ?: return false
            if (!data.optBoolean("identified", false)) return false

            val tmdbId = data.optInt("tmdbId", 0)
            // A missing or zero tmdbId counts as no match, and nothing is cached.
            if (tmdbId == 0) return false

            // Confidence defaults to 80 when the response omits it.
            val confidence = data.optInt("confidence", 80)

            // Extract and cache full metadata from the identify response
            val posterUrl = data.optString("posterUrl", null)
            // Prefer the path taken from the URL and fall back to the raw path field.
            val posterPath = identifier.extractImagePath(posterUrl) ?: data.optString("posterPath", null)
            val backdropUrl = data.optString("backdropUrl", null)
            val backdropPath = identifier.extractImagePath(backdropUrl) ?: data.optString("backdropPath", null)
            val metadata = CachedMetadata(
                tmdbId = tmdbId,
                movieId = movie.id,
                title = data.optString("title", movie.displayName),
                originalTitle = data.optString("originalTitle", null),
                overview = data.optString("overview", ""),
                posterPath = posterPath,
                backdropPath = backdropPath,
                releaseYear = data.optInt("releaseYear", 0).takeIf { it > 0 },
                voteAverage = data.optDouble("voteAverage", 0.0).toFloat(),
                voteCount = data.optInt("voteCount", 0),
                popularity = data.optDouble("popularity", 0.0).toFloat(),
                genres = data.optString("genres", ""),
                genreIds = data.optString("genreIds", ""),
                runtime = data.optInt("runtime", 0).takeIf { it > 0 },
                tagline = data.optString("tagline", null),
                trailerUrl = data.optString("trailerUrl", null),
                confidence = confidence
            )
            // Cache the metadata
            prefs.metadata[metadata.movieId] = metadata
            // Cache the cast list when the response has one
            val castArray = data.optJSONArray("cast")
            // A missing or empty cast array leaves any cached cast for this id unchanged.
            if (castArray != null && castArray.length() > 0) {
                val castList = mutableListOf<CachedCastMember>()
                for (ci in 0 until castArray.length()) {
                    val castJson = castArray.getJSONObject(ci)
                    // Cast is keyed by tmdbId, not movie.id, and a missing orderIndex falls back
                    // to the array position.
                    castList.add(CachedCastMember(
                        tmdbId = tmdbId,
                        actorId = castJson.optInt("actorId", 0),
                        name = castJson.optString("name", ""),
                        character = castJson.optString("character", ""),
                        profilePath = castJson.optString("profilePath", null),
                        orderIndex = castJson.optInt("orderIndex", ci)
                    ))
                }
                prefs.cast[tmdbId] = castList
            }
            // Genre comes from the genre ids only for high-confidence matches
            val highConfidenceGenre = metadata.genreIds
                .split(",")
                .mapNotNull { it.trim().toIntOrNull() }
                .takeIf { it.isNotEmpty() && metadata.isHighConfidence() }
                ?.let(SVGenre.Companion::fromGenreIds)
                ?.name
                ?: "OTHER"
            // Store the movie with its TMDB id, update time and genre
            prefs.movies[movieRef.id] = movieRef.copy(
                tmdbId = tmdbId, enrichedAt = System.currentTimeMillis(), primaryGenre = highConfidenceGenre
            )

            true
        } catch (e: Exception) {
            // Any exception is logged and turned into false instead of propagating.
            Log.w("MovieEnrichment", "Enrichment failed for ${movieRef.fileName}: ${e.message}")
            false
        } finally {
            scope.lock()
            try {
                identifier.pendingKeys.remove(movieRef.fileName)
            } finally {
                scope.unlock(null)
            }
        }
    }
}
