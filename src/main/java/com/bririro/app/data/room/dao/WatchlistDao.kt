/*
 * Watchlists share one table: a list is the set of rows with the same list_name, so it exists only
 * while it holds at least one item and its name disappears once it is emptied or deleted.
 * Membership is a pair of list name and movie id, checked by counting rows. toggleWatchlist and
 * moveItem read and then write inside one transaction, so the check and the change are not split
 * by another write.
 */
package com.bririro.app.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.bririro.app.data.room.entity.WatchlistItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchlistDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(watchlistItemEntity: WatchlistItemEntity)

    @Query("DELETE FROM watchlist_items WHERE list_name = :watchlistName AND movie_id = :itemId")
    suspend fun removeItem(watchlistName: String, itemId: Long)

    suspend fun isInWatchlist(watchlistName: String, itemId: Long): Boolean =
        countInWatchlist(watchlistName, itemId) > 0

    @Query("SELECT * FROM watchlist_items WHERE list_name = :watchlistName ORDER BY added_at DESC")
    fun observeWatchlist(watchlistName: String): Flow<List<WatchlistItemEntity>>

    @Query("SELECT * FROM watchlist_items WHERE list_name = :watchlistName ORDER BY added_at DESC")
    suspend fun getWatchlist(watchlistName: String): List<WatchlistItemEntity>

    /**
     * 'default' first, the other names in ascending order.
     */
    @Query("""
        SELECT DISTINCT list_name FROM watchlist_items
        ORDER BY CASE WHEN list_name = 'default' THEN 0 ELSE 1 END, list_name ASC
    """)
    suspend fun getWatchlistNames(): List<String>

    @Query("""
        SELECT DISTINCT list_name FROM watchlist_items
        ORDER BY CASE WHEN list_name = 'default' THEN 0 ELSE 1 END, list_name ASC
    """)
    fun observeWatchlistNames(): Flow<List<String>>

    /**
     * Returns the membership after the toggle: true means the item was just inserted.
     */
    @Transaction
    suspend fun toggleWatchlist(watchlistItemEntity: WatchlistItemEntity): Boolean {
        // Only listName and movieId decide membership; the entity's other fields are used just
        // when it is inserted.
        return if (isInWatchlist(watchlistItemEntity.listName, watchlistItemEntity.movieId)) {
            removeItem(watchlistItemEntity.listName, watchlistItemEntity.movieId)
            false
        } else {
            insertItem(watchlistItemEntity)
            true
        }
    }

    /**
     * True when the item is in at least one list, whichever it is.
     */
    suspend fun isInAnyWatchlist(itemId: Long): Boolean = countInAnyWatchlist(itemId) > 0

    @Query("SELECT COUNT(*) FROM watchlist_items WHERE list_name = :watchlistName AND movie_id = :itemId")
    suspend fun countInWatchlist(watchlistName: String, itemId: Long): Int

    @Query("SELECT COUNT(*) FROM watchlist_items WHERE movie_id = :itemId")
    suspend fun countInAnyWatchlist(itemId: Long): Int

    @Query("SELECT COUNT(*) FROM watchlist_items WHERE list_name = :watchlistName")
    suspend fun getWatchlistCount(watchlistName: String): Int

    /**
     * A movie absent from [fromName] leaves both lists unchanged.
     */
    @Transaction
    suspend fun moveItem(itemId: Long, fromName: String, toName: String) {
        // Reads the whole source list to find the item; the copy keeps every field but the list
        // name, so its added time, and with it its place in the newest-first order, moves along.
        // With fromName equal to toName the row is deleted and put back, leaving the list as it
        // was.
        val item = getWatchlist(fromName).firstOrNull { it.movieId == itemId } ?: return
        removeItem(fromName, itemId)
        insertItem(item.copy(listName = toName))
    }

    /**
     * Renaming to a name already in use merges both lists under that name.
     */
    @Query("UPDATE watchlist_items SET list_name = :newName WHERE list_name = :oldName")
    suspend fun renameWatchlist(oldName: String, newName: String)

    /**
     * With its last row gone the name also drops out of getWatchlistNames.
     */
    @Query("DELETE FROM watchlist_items WHERE list_name = :watchlistName")
    suspend fun deleteWatchlist(watchlistName: String)

    @Query("DELETE FROM watchlist_items")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM watchlist_items")
    suspend fun getTotalWatchlistCount(): Int
}
