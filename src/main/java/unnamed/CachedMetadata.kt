package unnamed

/**
 * Equality includes cachedAt, which defaults to creation time in epoch milliseconds; the default
 * confidence of 0 counts as high confidence in isHighConfidence.
 */
data class CachedMetadata(
    val tmdbId: Int,
    val movieId: Long,
    val title: String,
    val originalTitle: String?,
    val overview: String,
    val posterPath: String?,
    val backdropPath: String?,
    val releaseYear: Int?,
    val voteAverage: Float,
    val voteCount: Int,
    val popularity: Float,
    val genres: String,
    val genreIds: String,
    val runtime: Int?,
    val tagline: String?,
    val trailerUrl: String? = null,
    val confidence: Int = 0,
    val cachedAt: Long = System.currentTimeMillis(),
) {
    /**
     * Returns true when this cached entry was matched with high confidence (70 or more).
     * Entries without a confidence score (confidence == 0) are also treated as high confidence.
     */
    fun isHighConfidence(): Boolean = confidence == 0 || confidence >= 70
}
