/*
 * Defines the Room table of movie rows used for browsing, with composite indices that match
 * listing a provider's movies by category or by year, optionally split by isUserProtected, ordered
 * by name then id.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Lightweight Room entity for movie browsing.
 */
@Entity(
    tableName = "movie_browse",
    indices = [
        Index(value = ["providerId", "categoryId", "name", "id"], name = "index_movie_browse_provider_category_name_id"),
        Index(value = ["providerId", "isUserProtected", "categoryId", "name", "id"], name = "index_movie_browse_provider_protected_category_name_id"),
        Index(value = ["providerId", "year", "name", "id"], name = "index_movie_browse_provider_year_name_id"),
        Index(value = ["providerId", "isUserProtected", "year", "name", "id"], name = "index_movie_browse_provider_protected_year_name_id"),
        Index(value = ["categoryId", "name"], name = "index_movie_browse_category_name")
    ]
)
/**
 * An id left at 0 makes Room assign a new row id on insert, since autoGenerate is set; the
 * provider indices end in name and id, so a query filtering on their leading columns can read rows
 * already ordered by name, with id breaking ties.
 */
data class MovieBrowseEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val streamId: Long = 0,
    val name: String,
    val posterUrl: String? = null,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val streamUrl: String = "",
    val containerExtension: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val durationSeconds: Int = 0,
    val rating: Float = 0f,
    val year: String? = null,
    val providerId: Long = 0,
    val watchProgress: Long = 0,
    val lastWatchedAt: Long = 0,
    val isAdult: Boolean = false,
    val isUserProtected: Boolean = false,
    val addedAt: Long = 0
)
