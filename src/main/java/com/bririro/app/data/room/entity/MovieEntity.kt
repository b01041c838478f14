package com.bririro.app.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached movie file taken from a chat message.
 */
@Entity(tableName = "media_items")
data class MovieEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "message_id") val messageId: Long,
    @ColumnInfo(name = "chat_id") val chatId: Long,
    @ColumnInfo(name = "chat_title") val chatTitle: String,
    @ColumnInfo(name = "file_name") val fileName: String,
    @ColumnInfo(name = "display_name") val displayName: String,
    @ColumnInfo(name = "file_size") val fileSize: Long,
    @ColumnInfo(name = "file_size_formatted") val fileSizeFormatted: String,
    val duration: Int,
    @ColumnInfo(name = "duration_formatted") val durationFormatted: String,
    val width: Int,
    val height: Int,
    @ColumnInfo(name = "mime_type") val mimeType: String,
    @ColumnInfo(name = "video_file_id") val videoFileId: Int,
    @ColumnInfo(name = "thumbnail_file_id") val thumbnailFileId: Int?,
    @ColumnInfo(name = "thumbnail_path") val thumbnailPath: String?,
    @ColumnInfo(name = "remote_file_id") val remoteFileId: String,
    @ColumnInfo(name = "file_unique_id") val fileUniqueId: String,
    @ColumnInfo(name = "local_file_path") val localFilePath: String?,
    val caption: String?,
    val date: Long,
    @ColumnInfo(name = "tmdb_id") val tmdbId: Int? = null,
    @ColumnInfo(name = "enriched_at") val enrichedAt: Long? = null,
    @ColumnInfo(name = "primary_genre") val primaryGenre: String? = null
)
