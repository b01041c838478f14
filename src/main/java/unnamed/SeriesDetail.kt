package unnamed

import org.json.JSONObject

/** A series as the backend's /v1/series/{id} tells it: its metadata and its known episodes by season. */
data class SeriesDetail(
    val seriesId: Int,
    val title: String,
    val originalTitle: String?,
    val overview: String?,
    val posterUrl: String?,
    val backdropUrl: String?,
    val firstAirYear: Int?,
    val totalSeasons: Int?,
    val status: String?,
    val genres: String,
    val voteAverage: Float,
    val popularity: Float,
    val seasons: Map<Int, List<EpisodeMatch>>,
)

/** One file of a series matched to its season and episode; [hash] is the library file's hash. */
data class EpisodeMatch(
    val hash: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val episodeTitle: String?,
    val fileName: String,
    val confidence: Int?,
)

/** The string at [name], or null when it is missing, null or empty. */
fun JSONObject.optStringOrNull(name: String): String? =
    if (isNull(name)) null else optString(name).takeIf { it.isNotEmpty() }
