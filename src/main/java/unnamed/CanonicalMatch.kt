package unnamed

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/** One title's canonical TMDB record, as `/v1/canonical/match` answers it. */
data class CanonicalTitle(
    val tmdbId: Int,
    val mediaType: String,
    val title: String,
    val originalTitle: String?,
    val overview: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val year: Int?,
    val rating: Float,
    val popularity: Float,
    val genres: String,
    val runtime: Int?,
    val status: String?,
)

/** The canonical records of the asked ids, movies and series apart. */
data class CanonicalMatchResult(
    val movies: List<CanonicalTitle>,
    val series: List<CanonicalTitle>,
    val movieCount: Int,
    val seriesCount: Int,
)

object CanonicalParser {
    fun parse(json: JSONObject): CanonicalTitle = CanonicalTitle(
        json.getInt("tmdbId"),
        json.optString("mediaType", "movie"),
        json.optString("title", ""),
        json.optString("originalTitle", null),
        json.optString("overview", null),
        json.optString("posterPath", null),
        json.optString("backdropPath", null),
        json.optInt("releaseYear", 0).takeIf { it > 0 },
        json.optDouble("voteAverage", 0.0).toFloat(),
        json.optDouble("popularity", 0.0).toFloat(),
        json.optString("genres", ""),
        json.optInt("runtime", 0).takeIf { it > 0 },
        json.optString("status", null),
    )
}

/**
 * The canonical TMDB records of [tmdbIds] from the backend (`/v1/canonical/match`), for the
 * metadata refresh. A failed chunk is logged and left out.
 */
suspend fun matchCanonical(tmdbIds: List<*>): CanonicalMatchResult {
    if (tmdbIds.isEmpty() || !ApiClient.isInitialized()) {
        // With no ids, or when the service is unavailable, no request is made and both
        // counts are 0.
        return CanonicalMatchResult(emptyList(), emptyList(), 0, 0)
    }
    val movies = ArrayList<CanonicalTitle>()
    val series = ArrayList<CanonicalTitle>()
    // Each request holds at most 1000 ids; for example, 2500 ids make three requests
    // of 1000, 1000 and 500.
    for (chunk in tmdbIds.chunked(1000)) {
        try {
            val body = JSONObject()
            body.put("tmdb_ids", JSONArray(chunk))
            body.put("media_type", "all")
            val response = ApiClient.post("/v1/canonical/match", body)
            val data = response.data
            if (response.success && data != null) {
                val movieArray = data.optJSONArray("movies")
                val seriesArray = data.optJSONArray("series")
                if (movieArray != null) {
                    for (i in 0 until movieArray.length()) {
                        movies.add(CanonicalParser.parse(movieArray.getJSONObject(i)))
                    }
                }
                if (seriesArray != null) {
                    for (i in 0 until seriesArray.length()) {
                        series.add(CanonicalParser.parse(seriesArray.getJSONObject(i)))
                    }
                }
            } else {
                Log.w("CanonicalApi", "Canonical match failed: " + response.error)
            }
        } catch (e: Exception) {
            Log.e("CanonicalApi", "Canonical match request error: " + e.message)
        }
    }
    return CanonicalMatchResult(movies, series, movies.size, series.size)
}
