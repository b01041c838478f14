package com.bririro.app.data.room.entity

/**
 * Watchlist Item Room Entity
 */
data class WatchlistItemEntity(
    val listName: String,
    val movieId: Long,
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
    val addedAt: Long = System.currentTimeMillis()
)
