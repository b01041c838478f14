package com.bririro.app.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached movie file taken from a chat message.
 */
@Entity(tableName = "movies")
data class MovieEntity(
    @PrimaryKey val id: Long,
    val messageId: Long,
    val chatId: Long,
    val chatTitle: String,
    val fileName: String,
    val displayName: String,
    val fileSize: Long,
    val fileSizeFormatted: String,
    val duration: Int,
    val durationFormatted: String,
    val width: Int,
    val height: Int,
    val mimeType: String,
    val videoFileId: Int,
    val thumbnailFileId: Int?,
    val thumbnailPath: String?,
    val remoteFileId: String,
    val fileUniqueId: String,
    val localFilePath: String?,
    val caption: String?,
    val date: Long,
    val tmdbId: Int? = null,
    val enrichedAt: Long? = null,
    val primaryGenre: String? = null
)
