package com.bririro.app.data.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "tg_chat_watermarks",
    indices = [Index(value = ["lastScanAt"])]
)
/**
 * One row per chat. New rows start eligible (isEligible 1) with zero counters and watermarks.
 */
data class ChatScanWatermarkEntity(
    @PrimaryKey val chatId: Long,
    val lastMessageId: Long = 0,
    val lastScanAt: Long = 0,
    val videosSeen: Long = 0,
    val largeVideosSeen: Long = 0,
    val moviesAdded: Long = 0,
    val lastProbeAt: Long = 0,
    val isEligible: Int = 1
)
