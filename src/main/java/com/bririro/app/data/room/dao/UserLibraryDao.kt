/*
 * Reads and writes user_library, one row per file hash, where the title-level fields repeat on
 * every row that shares a tmdb_id. Lists come newest discovered first, optionally split by
 * media_type 'movie' or 'tv'; single lookups go by hash or tmdb_id. Writes insert or replace by
 * hash, trim the table to its newest rows through insertAndPurge, and push fresh metadata into all
 * rows of a title through updateMetadataByTmdb or updateCanonical, both of which stamp the
 * last_metadata_refresh that getStaleMetadata reads.
 */
package com.bririro.app.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.bririro.app.data.room.entity.UserLibraryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserLibraryDao {
    @Query("SELECT * FROM user_library ORDER BY discovered_at DESC")
    fun observeAll(): Flow<List<UserLibraryEntity>>

    @Query("SELECT * FROM user_library ORDER BY discovered_at DESC")
    suspend fun getAll(): List<UserLibraryEntity>

    /**
     * Rows with a media_type other than 'movie' or 'tv' show up in neither the movie nor the
     * series queries, only in the unfiltered ones.
     */
    @Query("SELECT * FROM user_library WHERE media_type = 'movie' ORDER BY discovered_at DESC")
    fun observeMovies(): Flow<List<UserLibraryEntity>>

    @Query("SELECT * FROM user_library WHERE media_type = 'movie' ORDER BY discovered_at DESC")
    suspend fun getAllMovies(): List<UserLibraryEntity>

    @Query("SELECT * FROM user_library WHERE media_type = 'tv' ORDER BY discovered_at DESC")
    fun observeSeries(): Flow<List<UserLibraryEntity>>

    @Query("SELECT * FROM user_library WHERE media_type = 'tv' ORDER BY discovered_at DESC")
    suspend fun getAllSeries(): List<UserLibraryEntity>

    @Query("SELECT * FROM user_library WHERE hash = :hash LIMIT 1")
    suspend fun getByHash(hash: String): UserLibraryEntity?

    @Query("SELECT * FROM user_library WHERE tmdb_id = :tmdbId LIMIT 1")
    suspend fun getByTmdbId(tmdbId: Int): UserLibraryEntity?

    @Query("SELECT * FROM user_library WHERE tmdb_id = :tmdbId ORDER BY file_size DESC")
    suspend fun getAllByTmdbId(tmdbId: Int): List<UserLibraryEntity>

    /**
     * An empty list returns no rows.
     */
    @Query("SELECT * FROM user_library WHERE hash IN (:hashes)")
    suspend fun getByHashes(hashes: List<String>): List<UserLibraryEntity>

    /**
     * DISTINCT gives each title once, even when several files carry the same tmdb_id.
     */
    @Query("SELECT DISTINCT tmdb_id FROM user_library")
    suspend fun getAllTmdbIds(): List<Int>

    @Query("SELECT DISTINCT tmdb_id FROM user_library WHERE media_type = 'movie'")
    suspend fun getMovieTmdbIds(): List<Int>

    @Query("SELECT DISTINCT tmdb_id FROM user_library WHERE media_type = 'tv'")
    suspend fun getSeriesTmdbIds(): List<Int>

    /**
     * REPLACE overwrites the whole row of an existing hash, so an entity whose lastMetadataRefresh
     * is left at its default 0 makes that row stale again for getStaleMetadata.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userLibraryEntity: UserLibraryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<UserLibraryEntity>)

    /**
     * The purge runs after the insert, so the new rows count toward the limit.
     */
    @Transaction
    suspend fun insertAndPurge(entities: List<UserLibraryEntity>, limit: Int) {
        insertAll(entities)
        // Example: with 95 rows, 10 new hashes and a limit of 100, the table reaches 105 rows and
        // the 5 oldest by discovered_at are deleted; hashes that replaced existing rows do not
        // raise the count.
        purgeOldestBeyondLimit(limit)
    }

    /**
     * Rows tied on discovered_at at the cut-off are kept or dropped in no fixed order. A limit of
     * 0 empties the table, while a negative limit means no limit in SQLite and deletes nothing.
     */
    @Query("""
        DELETE FROM user_library
        WHERE hash NOT IN (
            SELECT hash FROM user_library
            ORDER BY discovered_at DESC
            LIMIT :limit
        )
    """)
    suspend fun purgeOldestBeyondLimit(limit: Int)

    @Query("DELETE FROM user_library WHERE hash = :hash")
    suspend fun deleteByHash(hash: String)

    @Query("DELETE FROM user_library WHERE tmdb_id = :tmdbId")
    suspend fun deleteByTmdbId(tmdbId: Int)

    @Query("DELETE FROM user_library")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM user_library")
    suspend fun count(): Int

    /**
     * Rows whose metadata was last refreshed before [threshold], oldest first.
     */
    @Query("SELECT * FROM user_library WHERE last_metadata_refresh < :threshold ORDER BY last_metadata_refresh ASC LIMIT :limit")
    suspend fun getStaleMetadata(threshold: Long, limit: Int): List<UserLibraryEntity>

    /**
     * Writes fresh metadata into every row of the title. The table keeps no original title or
     * overview, so those two are dropped.
     */
    suspend fun refreshMetadataByTmdb(tmdbId: Int, title: String, originalTitle: String?, overview: String?, releaseYear: Int?, imdbRating: Float, popularity: Float, genres: String, posterPath: String?, updatedAt: Long) =
        updateMetadataByTmdb(tmdbId, title, releaseYear, imdbRating, popularity, genres, posterPath, updatedAt)

    /**
     * Unlike updateCanonical, this sets poster_url even when posterPath is null and also writes
     * popularity; rows of other titles are untouched.
     */
    @Query("""
        UPDATE user_library
        SET title = :title, release_year = :releaseYear, vote_average = :imdbRating,
            popularity = :popularity, genres = :genres, poster_url = :posterPath,
            last_metadata_refresh = :updatedAt
        WHERE tmdb_id = :tmdbId
    """)
    suspend fun updateMetadataByTmdb(tmdbId: Int, title: String, releaseYear: Int?, imdbRating: Float, popularity: Float, genres: String, posterPath: String?, updatedAt: Long)

    /** The weekly refresh's write: a title's canonical metadata into each of its rows; an image left null stays. */
    @Query("""
        UPDATE user_library
        SET title = :title, poster_url = COALESCE(:posterUrl, poster_url), backdrop_url = COALESCE(:backdropUrl, backdrop_url),
            release_year = :releaseYear, vote_average = :rating, genres = :genres, last_metadata_refresh = :updatedAt
        WHERE tmdb_id = :tmdbId
    """)
    /**
     * Example: a null posterUrl keeps each row's current poster through COALESCE, while title,
     * release_year, vote_average and genres are overwritten whatever is passed, a null releaseYear
     * included.
     */
    suspend fun updateCanonical(tmdbId: Int, title: String, posterUrl: String?, backdropUrl: String?, releaseYear: Int?, rating: Float, genres: String, updatedAt: Long)
}
