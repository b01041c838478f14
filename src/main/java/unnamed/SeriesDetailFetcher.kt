package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Series detail lookups against the canonical server, plus cache enforcement.
 */
object SeriesDetailFetcher {

    /**
     * Detailed series info from /v1/series/{seriesId}.
     * Contains structured season/episode metadata.
     */
    suspend fun getSeriesDetail(seriesId: Int): SeriesDetail? = withContext(Dispatchers.IO) {
        // A disabled client or a zero or negative id returns null without making a request.
        if (!ApiClient.isEnabled() || seriesId <= 0) return@withContext null

        try {
            val response = ApiClient.get("/v1/series/$seriesId")

            if (!response.success || response.data == null) {
                Log.w("CanonicalApi", "getSeriesDetail($seriesId) failed: ${response.error}")
                return@withContext null
            }

            val j = response.data
            val seasonsObj = j.optJSONObject("seasons")
            val seasons = mutableMapOf<Int, List<EpisodeMatch>>()

            if (seasonsObj != null) {
                val seasonKeys = seasonsObj.keys()
                while (seasonKeys.hasNext()) {
                    val key = seasonKeys.next()
                    // Season keys that are not numeric are skipped, as are values that are not
                    // arrays.
                    val seasonNum = key.toIntOrNull() ?: continue
                    val episodesArr = seasonsObj.optJSONArray(key) ?: continue
                    val episodes = mutableListOf<EpisodeMatch>()
                    for (i in 0 until episodesArr.length()) {
                        // getJSONObject throws if an element is not an object. The catch below
                        // then turns the whole detail into null, not just that episode.
                        val ep = episodesArr.getJSONObject(i)
                        episodes.add(EpisodeMatch(
                            hash          = ep.optString("hash", ""),
                            seasonNumber  = ep.optInt("seasonNumber", seasonNum),
                            episodeNumber = ep.optInt("episodeNumber", 0),
                            episodeTitle  = ep.optString("episodeTitle", "").takeIf { it != "null" && it.isNotEmpty() },
                            fileName      = ep.optString("fileName", ""),
                            confidence    = ep.optInt("confidence", 0).takeIf { it > 0 },
                        ))
                    }
                    seasons[seasonNum] = episodes
                }
            }

            // Without tmdbId the requested id is kept. A zero year or season count becomes null.
            SeriesDetail(
                seriesId     = j.optInt("tmdbId", seriesId),
                title        = j.optString("title", ""),
                originalTitle = j.optStringOrNull("originalTitle"),
                overview     = j.optStringOrNull("overview"),
                posterUrl    = j.optStringOrNull("posterUrl"),
                backdropUrl  = j.optStringOrNull("backdropUrl"),
                firstAirYear = j.optInt("firstAirYear", 0).takeIf { it > 0 },
                totalSeasons = j.optInt("totalSeasons", 0).takeIf { it > 0 },
                status       = j.optStringOrNull("status"),
                genres       = j.optString("genres", ""),
                voteAverage  = j.optDouble("voteAverage", 0.0).toFloat(),
                popularity   = j.optDouble("popularity", 0.0).toFloat(),
                seasons      = seasons,
            )
        } catch (e: Exception) {
            // Network and parse errors return null, just like a failed response, so callers cannot
            // tell them apart.
            Log.w("CanonicalApi", "getSeriesDetail($seriesId) error: ${e.message}")
            null
        }
    }

    /**
     * Loads the series detail on the IO dispatcher.
     */
    suspend fun loadSeriesDetail(seriesId: Int): SeriesDetail? = withContext(Dispatchers.IO) {
        getSeriesDetail(seriesId)
    }
}
