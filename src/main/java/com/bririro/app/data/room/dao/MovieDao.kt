/*
 * Reads and writes media_items together with its metadata and cast_members tables. Items come back
 * newest date first, filtered by primary genre, searched by text, or ranked by the joined metadata
 * rating; the Flow queries emit again whenever their tables change, the suspend ones read once. A
 * null tmdb_id marks an item that is not yet enriched, the split that getUnenrichedMovies and
 * getEnrichedMovieCount follow. Cast rows are matched by tmdb_id, not by the media_items id, and
 * replaceCastMembers and clearAll run several writes as one transaction.
 */
package com.bririro.app.data.room.dao

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.bririro.app.data.room.entity.CastMemberEntity
import com.bririro.app.data.room.entity.MetadataEntity
import com.bririro.app.data.room.entity.MovieEntity
import kotlinx.coroutines.flow.Flow

/**
 * Number of movies with one primary genre.
 */
data class GenreCount(
    @ColumnInfo(name = "primary_genre") val genre: String,
    @ColumnInfo(name = "cnt") val count: Int
)

@Dao
interface MovieDao {
    @Query("SELECT * FROM media_items ORDER BY date DESC")
    fun observeAllMovies(): Flow<List<MovieEntity>>

    @Query("SELECT * FROM media_items ORDER BY date DESC")
    suspend fun getAllMovies(): List<MovieEntity>

    /**
     * Items with a null primary_genre are left out, so the counts can add up to less than
     * getMovieCount.
     */
    @Query("SELECT primary_genre, COUNT(*) AS cnt FROM media_items WHERE primary_genre IS NOT NULL GROUP BY primary_genre")
    suspend fun getGenreStats(): List<GenreCount>

    @Query("SELECT * FROM media_items WHERE primary_genre = :genre ORDER BY date DESC")
    fun observeMoviesByGenre(genre: String): Flow<List<MovieEntity>>

    @Query("SELECT * FROM media_items WHERE primary_genre = :genre ORDER BY date DESC LIMIT :limit")
    suspend fun getMoviesByGenreLimit(genre: String, limit: Int): List<MovieEntity>

    @Query("SELECT * FROM media_items WHERE primary_genre = :genre ORDER BY date DESC")
    suspend fun getMoviesByGenre(genre: String): List<MovieEntity>

    /**
     * The query sits between % wildcards, so it matches anywhere in any of the three fields; an
     * empty query matches every row with at least one of them non-null, and a % or _ typed by the
     * user acts as a wildcard too.
     */
    @Query("""
        SELECT * FROM media_items
        WHERE display_name LIKE '%' || :query || '%'
           OR file_name    LIKE '%' || :query || '%'
           OR chat_title   LIKE '%' || :query || '%'
        ORDER BY date DESC
    """)
    suspend fun searchMovies(query: String): List<MovieEntity>

    /**
     * Null when no item has this id.
     */
    @Query("SELECT * FROM media_items WHERE id = :movieId")
    suspend fun getMovieById(movieId: Long): MovieEntity?

    @Query("""
        SELECT m.* FROM media_items m
        INNER JOIN metadata md ON md.movie_id = m.id
        ORDER BY md.vote_average DESC
        LIMIT :limit
    """)
    /**
     * The inner join drops items without a metadata row, and items with equal vote_average come
     * back in no fixed order.
     */
    fun observeTopRatedMovies(limit: Int): Flow<List<MovieEntity>>

    @Query("""
        SELECT m.* FROM media_items m
        INNER JOIN metadata md ON md.movie_id = m.id
        ORDER BY md.vote_average DESC
        LIMIT :limit
    """)
    suspend fun getTopRatedMovies(limit: Int): List<MovieEntity>

    /**
     * No ORDER BY, so which items fill the limit is not fixed between calls.
     */
    @Query("SELECT * FROM media_items WHERE tmdb_id IS NULL LIMIT :limit")
    suspend fun getUnenrichedMovies(limit: Int): List<MovieEntity>

    @Query("SELECT COUNT(*) FROM media_items WHERE tmdb_id IS NOT NULL")
    suspend fun getEnrichedMovieCount(): Int

    @Query("SELECT * FROM metadata WHERE movie_id = :movieId")
    suspend fun getMetadataForMovie(movieId: Long): MetadataEntity?

    @Query("SELECT * FROM cast_members WHERE tmdb_id = :movieId ORDER BY order_index ASC LIMIT :limit")
    suspend fun getTopCastForMovie(movieId: Int, limit: Int): List<CastMemberEntity>

    @Query("SELECT * FROM cast_members WHERE tmdb_id = :movieId ORDER BY order_index ASC")
    suspend fun getCastForMovie(movieId: Int): List<CastMemberEntity>

    @Query("SELECT COUNT(*) FROM media_items")
    suspend fun getMovieCount(): Int

    /**
     * With REPLACE a row that clashes on a unique key is deleted and the new one inserted in its
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovie(movieEntity: MovieEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovies(movies: List<MovieEntity>)

    /**
     * Matches by primary key; an item with no row is not inserted.
     */
    @Update
    suspend fun updateMovie(movieEntity: MovieEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMetadata(metadataEntity: MetadataEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCastMembers(castMembers: List<CastMemberEntity>)

    /**
     * The title's old cast goes and the new one comes in one transaction.
     */
    @Transaction
    suspend fun replaceCastMembers(movieId: Int, castMembers: List<CastMemberEntity>) {
        // Deleting first removes members missing from the new list; inserting alone would leave
        // them in place.
        deleteCastForMovie(movieId)
        insertCastMembers(castMembers)
    }

    @Query("DELETE FROM media_items WHERE id = :movieId")
    suspend fun deleteMovie(movieId: Long)

    @Query("DELETE FROM media_items")
    suspend fun deleteAllMovies()

    @Query("DELETE FROM metadata")
    suspend fun deleteAllMetadata()

    @Query("DELETE FROM cast_members")
    suspend fun deleteAllCast()

    @Query("DELETE FROM cast_members WHERE tmdb_id = :movieId")
    suspend fun deleteCastForMovie(movieId: Int)

    /**
     * If any of the three deletes fails the transaction rolls back, so the tables are never left
     * half cleared.
     */
    @Transaction
    suspend fun clearAll() {
        deleteAllMovies()
        deleteAllMetadata()
        deleteAllCast()
    }
}
