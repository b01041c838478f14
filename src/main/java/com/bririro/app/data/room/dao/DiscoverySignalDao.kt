/*
 * Stores discovery signals, each a row tied to a chat with a timestamp, a country code and details
 * such as the signal type and file name. Rows are read newest first, either all of them, per
 * country, or reduced by getUniqueGroups to one summary row per chat; deletes go by a list of ids
 * or clear the whole table.
 */
package com.bririro.app.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.bririro.app.data.room.entity.DiscoverySignalEntity

@Dao
interface DiscoverySignalDao {
    @Insert
    suspend fun insert(discoverySignalEntity: DiscoverySignalEntity)

    @Query("SELECT * FROM discovery_signals ORDER BY timestamp_ms DESC")
    suspend fun getAll(): List<DiscoverySignalEntity>

    @Query("SELECT * FROM discovery_signals WHERE country_code = :countryCode ORDER BY timestamp_ms DESC")
    suspend fun getByCountry(countryCode: String): List<DiscoverySignalEntity>

    /**
     * One row per chat, newest first: id holds the chat's signal count, timestamp_ms its latest
     * signal.
     */
    @Query("""
        SELECT chat_id, chat_title, chat_kind, country_code,
               MAX(timestamp_ms) AS timestamp_ms,
               COUNT(*) AS id,
               MAX(chat_username) AS chat_username,
               MAX(invite_link) AS invite_link,
               MAX(signal_type) AS signal_type,
               MAX(file_name) AS file_name
        FROM discovery_signals
        GROUP BY chat_id
        ORDER BY timestamp_ms DESC
    """)
    /**
     * The id of these rows holds the count, not a row id, so they cannot be passed on to
     * deleteByIds. Each MAX column takes the largest value within the chat's group on its own, so
     * chat_username and file_name may come from different signals.
     */
    suspend fun getUniqueGroups(): List<DiscoverySignalEntity>

    /**
     * An empty list matches no row and deletes nothing.
     */
    @Query("DELETE FROM discovery_signals WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    @Query("DELETE FROM discovery_signals")
    suspend fun clearAll()

    @Query("SELECT COUNT(*) FROM discovery_signals")
    suspend fun count(): Int
}
