/*
 * Defines the Room table "metadata", with one row per tmdb_id holding a movie's descriptive
 * details, ratings and a match confidence score.
 */
package com.bririro.app.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Genres and genre IDs are each stored as a single string, and cachedAt defaults to the creation
 * time in milliseconds.
 */
@Entity(tableName = "metadata")
data class MetadataEntity(
    @PrimaryKey
    @ColumnInfo(name = "tmdb_id") val tmdbId: Int,
    @ColumnInfo(name = "movie_id") val movieId: Long,
    val title: String,
    @ColumnInfo(name = "original_title") val originalTitle: String?,
    val overview: String,
    @ColumnInfo(name = "poster_path") val posterPath: String?,
    @ColumnInfo(name = "backdrop_path") val backdropPath: String?,
    @ColumnInfo(name = "release_year") val releaseYear: Int?,
    @ColumnInfo(name = "vote_average") val voteAverage: Float,
    @ColumnInfo(name = "vote_count") val voteCount: Int,
    val popularity: Float,
    val genres: String,
    @ColumnInfo(name = "genre_ids") val genreIds: String,
    val runtime: Int?,
    val tagline: String?,
    @ColumnInfo(name = "trailer_url") val trailerUrl: String? = null,
    val confidence: Int = 0,
    @ColumnInfo(name = "cached_at") val cachedAt: Long = System.currentTimeMillis()
) {
    /**
     * Zero, which is the default, counts as high confidence, so 0 and 85 pass while 50 fails.
     */
    fun isHighConfidence(): Boolean = confidence == 0 || confidence >= 70
}
