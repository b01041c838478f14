package com.bririro.app.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by tmdbId, so the cache holds at most one row per tmdbId.
 */
@Entity(tableName = "metadata_cache")
data class MetadataEntity(
    @PrimaryKey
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
    val cachedAt: Long = System.currentTimeMillis()
) {
    /**
     * A confidence left at the default 0 counts as high, as do scores of 70 and above; 1 through
     * 69 do not.
     */
    fun isHighConfidence(): Boolean = confidence == 0 || confidence >= 70
}
