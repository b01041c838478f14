/*
 * Room table holding one row per chat, keyed by chat_id, with a last message id, scan and probe
 * timestamps, running counters and an eligibility flag stored as an Int.
 */
package com.bririro.app.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The last_scan_at index serves queries that filter or order chats by scan time.
 */
@Entity(
    tableName = "chat_scan_watermarks",
    indices = [Index(value = ["last_scan_at"])]
)
data class ChatScanWatermarkEntity(
    @PrimaryKey @ColumnInfo(name = "chat_id") val chatId: Long,
    @ColumnInfo(name = "last_message_id") val lastMessageId: Long = 0,
    @ColumnInfo(name = "last_scan_at") val lastScanAt: Long = 0,
    @ColumnInfo(name = "videos_seen") val videosSeen: Long = 0,
    @ColumnInfo(name = "large_videos_seen") val largeVideosSeen: Long = 0,
    @ColumnInfo(name = "movies_added") val moviesAdded: Long = 0,
    @ColumnInfo(name = "last_probe_at") val lastProbeAt: Long = 0,
    @ColumnInfo(name = "is_eligible") val isEligible: Int = 1
)
