/*
 * Keeps playback positions in watch_progress and reads them back as a history or as
 * continue-watching lists, newest update first. The continue-watching queries share one filter:
 * position over duration at least 2% and under 95%, and a position of at least 10 s. A duration of
 * 0 or less is divided as 1, so the ratio equals the position in ms, which is at least 10000 and
 * never under 0.95; such rows never appear. Example with a 3,600,000 ms title: 60,000 ms is 1.7%
 * and left out, 120,000 ms is 3.3% and shown, 3,450,000 ms is 95.8% and left out.
 */
package com.bririro.app.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bririro.app.data.room.entity.WatchProgressEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchProgressDao {
    /**
     * The history needs only 5 s of playback and keeps finished items, so it holds rows that
     * continue watching leaves out.
     */
    @Query("""
        SELECT * FROM watch_progress
        WHERE position_ms >= 5000
        ORDER BY updated_at DESC
    """)
    fun observeWatchHistory(): Flow<List<WatchProgressEntity>>

    /**
     * Started (2% and 10 s at least) and not finished (under 95%), newest first.
     */
    @Query("""
        SELECT * FROM watch_progress
        WHERE (CAST(position_ms AS REAL) / CASE WHEN duration_ms > 0 THEN duration_ms ELSE 1 END) < 0.95
          AND (CAST(position_ms AS REAL) / CASE WHEN duration_ms > 0 THEN duration_ms ELSE 1 END) >= 0.02
          AND position_ms >= 10000
        ORDER BY updated_at DESC
    """)
    suspend fun getContinueWatching(): List<WatchProgressEntity>

    /**
     * contentId is matched against the movie_id column.
     */
    @Query("SELECT * FROM watch_progress WHERE movie_id = :contentId")
    suspend fun getProgress(contentId: Long): WatchProgressEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(watchProgressEntity: WatchProgressEntity)

    /**
     * Behaves the same as upsert: an insert with REPLACE.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProgress(watchProgressEntity: WatchProgressEntity)

    @Query("DELETE FROM watch_progress WHERE movie_id = :contentId")
    suspend fun removeProgress(contentId: Long)

    @Query("DELETE FROM watch_progress")
    suspend fun clearAll()

    /**
     * As [observeContinueWatching], limited to files whose library entry has [contentType].
     */
    @Query("""
        SELECT wp.* FROM watch_progress wp
        INNER JOIN user_library ul ON ul.hash = wp.file_unique_id
        WHERE ul.media_type = :contentType
          AND (CAST(wp.position_ms AS REAL) / CASE WHEN wp.duration_ms > 0 THEN wp.duration_ms ELSE 1 END) < 0.95
          AND (CAST(wp.position_ms AS REAL) / CASE WHEN wp.duration_ms > 0 THEN wp.duration_ms ELSE 1 END) >= 0.02
          AND wp.position_ms >= 10000
        ORDER BY wp.updated_at DESC
    """)
    /**
     * The join pairs file_unique_id with the library hash, so progress for a file with no library
     * row never appears here.
     */
    fun observeContinueWatchingByType(contentType: String): Flow<List<WatchProgressEntity>>

    @Query("""
        SELECT * FROM watch_progress
        WHERE (CAST(position_ms AS REAL) / CASE WHEN duration_ms > 0 THEN duration_ms ELSE 1 END) < 0.95
          AND (CAST(position_ms AS REAL) / CASE WHEN duration_ms > 0 THEN duration_ms ELSE 1 END) >= 0.02
          AND position_ms >= 10000
        ORDER BY updated_at DESC
    """)
    /**
     * The Flow form of getContinueWatching, with the same filter and order.
     */
    fun observeContinueWatching(): Flow<List<WatchProgressEntity>>
}
