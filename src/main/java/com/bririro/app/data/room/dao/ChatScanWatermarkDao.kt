/*
 * Keeps one scan record per chat: the last message id reached, the last scan time, running counts
 * of videos, large videos and movies added, and an eligibility flag. Rows are read by chat_id,
 * split into eligible (1) and ineligible (0) lists, or reduced to the latest and earliest scan
 * time across all chats. upsert writes a whole row, while updateProfile only changes a row that
 * already exists, so a chat needs an upsert before its first updateProfile.
 */
package com.bririro.app.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bririro.app.data.room.entity.ChatScanWatermarkEntity

@Dao
interface ChatScanWatermarkDao {
    /**
     * Null when the chat has no record yet.
     */
    @Query("SELECT * FROM chat_scan_watermarks WHERE chat_id = :chatId LIMIT 1")
    suspend fun get(chatId: Long): ChatScanWatermarkEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: ChatScanWatermarkEntity)

    /**
     * Moves the chat's watermark and scan time to the given values and adds one run's counts to
     * the stored ones.
     */
    @Query("""
        UPDATE chat_scan_watermarks
        SET last_message_id = :lastMessageId, last_scan_at = :lastScanAt,
            videos_seen = videos_seen + :videosSeen,
            large_videos_seen = large_videos_seen + :largeVideosSeen,
            movies_added = movies_added + :moviesAdded, is_eligible = :isEligible
        WHERE chat_id = :chatId
    """)
    /**
     * With no row for chatId the update matches nothing and nothing is written. Callers pass one
     * run's counts, not totals: a chat at 40 videos seen that passes 40 ends at 80.
     */
    suspend fun updateProfile(chatId: Long, lastMessageId: Long, lastScanAt: Long, videosSeen: Long, largeVideosSeen: Long, moviesAdded: Long, isEligible: Int)

    @Query("SELECT * FROM chat_scan_watermarks WHERE is_eligible = 1")
    suspend fun eligibleChats(): List<ChatScanWatermarkEntity>

    /**
     * A row whose is_eligible is neither 0 nor 1 appears in neither this list nor eligibleChats.
     */
    @Query("SELECT * FROM chat_scan_watermarks WHERE is_eligible = 0")
    suspend fun ineligibleChats(): List<ChatScanWatermarkEntity>

    @Query("SELECT * FROM chat_scan_watermarks")
    suspend fun all(): List<ChatScanWatermarkEntity>

    @Query("DELETE FROM chat_scan_watermarks")
    suspend fun deleteAll()

    /**
     * MAX over an empty table is SQL NULL, so null means no chat has a record.
     */
    @Query("SELECT MAX(last_scan_at) FROM chat_scan_watermarks")
    suspend fun mostRecentLastScanAt(): Long?

    @Query("SELECT MIN(last_scan_at) FROM chat_scan_watermarks")
    suspend fun earliestLastScanAt(): Long?
}
