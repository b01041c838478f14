package com.bririro.app.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Watchlist Item Room Entity
 */
@Entity(tableName = "watchlist_items", primaryKeys = ["list_name", "movie_id"])
data class WatchlistItemEntity(
    @ColumnInfo(name = "list_name") val listName: String,
    @ColumnInfo(name = "movie_id") val movieId: Long,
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
    @ColumnInfo(name = "added_at") val addedAt: Long = System.currentTimeMillis()
)
