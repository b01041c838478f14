/*
 * Room entity for the watch_progress table, keyed by movie_id so there is one row per movie. It
 * keeps the chat, file and thumbnail details needed to show the video again, next to the last
 * playback position. Computed properties turn that position into a fraction and classify it.
 */
package com.bririro.app.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * updatedAt defaults to the time this object is built, not the time the row is written.
 */
@Entity(tableName = "watch_progress")
data class WatchProgressEntity(
    @PrimaryKey @ColumnInfo(name = "movie_id") val movieId: Long,
    @ColumnInfo(name = "message_id") val messageId: Long,
    @ColumnInfo(name = "chat_id") val chatId: Long,
    @ColumnInfo(name = "chat_title") val chatTitle: String,
    @ColumnInfo(name = "display_name") val displayName: String,
    @ColumnInfo(name = "file_name") val fileName: String,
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
    @ColumnInfo(name = "position_ms") val positionMs: Long,
    @ColumnInfo(name = "duration_ms") val durationMs: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = System.currentTimeMillis()
) {
    /**
     * Clamped to 0..1 and 0 when durationMs is not positive; 30_000 of 600_000 gives 0.05.
     */
    val progress: Float
        get() = if (durationMs > 0L) (positionMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f) else 0f

    /**
     * Either test suffices: 30_000 of 3_600_000 is about 0.008, so this is true even after 30
     * seconds.
     */
    val isBarelyStarted: Boolean
        get() = progress < 0.02f || positionMs < 10_000L

    /**
     * A position past the duration clamps to 1 and counts as finished.
     */
    val isFinished: Boolean
        get() = progress >= 0.95f
}
