package com.bririro.app.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One identified file of the user's library, keyed by the file's hash. A series episode carries
 * its season and episode numbers; a movie leaves them null.
 */
@Entity(tableName = "user_library")
data class UserLibraryEntity(
    @PrimaryKey val hash: String,
    @ColumnInfo(name = "tmdb_id") val tmdbId: Int,
    @ColumnInfo(name = "media_type") val mediaType: String,
    @ColumnInfo(name = "file_name") val fileName: String,
    val title: String,
    @ColumnInfo(name = "poster_url") val posterUrl: String?,
    @ColumnInfo(name = "backdrop_url") val backdropUrl: String?,
    @ColumnInfo(name = "release_year") val releaseYear: Int?,
    @ColumnInfo(name = "vote_average") val voteAverage: Float,
    val popularity: Float,
    val genres: String,
    @ColumnInfo(name = "genre_ids") val genreIds: String,
    @ColumnInfo(name = "season_number") val seasonNumber: Int? = null,
    @ColumnInfo(name = "episode_number") val episodeNumber: Int? = null,
    @ColumnInfo(name = "chat_id") val chatId: Long,
    @ColumnInfo(name = "message_id") val messageId: Long,
    @ColumnInfo(name = "file_size") val fileSize: Long,
    @ColumnInfo(name = "discovered_at") val discoveredAt: Long,
    @ColumnInfo(name = "gemini_confidence") val geminiConfidence: Int? = null,
    @ColumnInfo(name = "identification_status") val identificationStatus: String = "identified",
    @ColumnInfo(name = "last_metadata_refresh") val lastMetadataRefresh: Long = 0
)
