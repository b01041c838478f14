package unnamed

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.CastMemberEntity
import com.bririro.app.data.room.entity.MetadataEntity
import com.bririro.app.data.room.entity.MovieEntity
import com.bririro.app.data.room.entity.WatchProgressEntity
import com.bririro.app.data.room.entity.WatchlistItemEntity
import java.io.File

/**
 * One-time migration from the legacy JSON files in `context.filesDir/sv_cache/` to Room.
 *
 * **What it migrates:**
 * - `movies.json` → movies
 * - `metadata.json` → movie metadata
 * - `cast.json` → cast members
 * - `watchlists.json` → watchlist items
 * - `watch_progress.json` → watch progress
 *
 * After a successful pass, the `sv_cache/` directory is renamed to `sv_cache_migrated`,
 * or deleted if the rename fails.
 */
class MovieCacheMigration(
    private val context: Context,
    private val database: SVRoomDatabase
) {
    /**
     * Runs the migration. Does nothing if the legacy cache directory is missing.
     */
    suspend fun migrate() {
        val cacheDir = File(context.filesDir, "sv_cache")
        // The directory's presence is the only "not yet migrated" marker. Renaming or deleting it
        // below is what stops this from running again.
        if (!cacheDir.exists()) return

        val gson = Gson()
        var totalMovies = 0
        var totalMetadata = 0
        var totalCast = 0
        var totalWatchlistItems = 0
        var totalWatchProgress = 0

        // Every step runs inside one try, so a failure in any file skips the rename. The next
        // launch then repeats all five steps from the start, including rows already written.
        try {
            // 1. Movies.
            File(cacheDir, "movies.json").takeIf { it.exists() }?.let { file ->
                val type = object : TypeToken<Map<String, CachedMovie>>() {}.type
                // Gson returns null for an empty file, which is why the result is nullable and an
                // empty file inserts nothing.
                val data: Map<String, CachedMovie>? = gson.fromJson(file.readText(), type)
                data?.values?.forEach {
                    database.movieDao().insertMovie(it.toEntity())
                    totalMovies++
                }
            }

            // 2. Metadata.
            File(cacheDir, "metadata.json").takeIf { it.exists() }?.let { file ->
                val type = object : TypeToken<Map<String, CachedMetadata>>() {}.type
                val data: Map<String, CachedMetadata>? = gson.fromJson(file.readText(), type)
                data?.values?.forEach {
                    database.movieDao().insertMetadata(it.toEntity())
                    totalMetadata++
                }
            }

            // 3. Cast.
            File(cacheDir, "cast.json").takeIf { it.exists() }?.let { file ->
                val type = object : TypeToken<Map<Int, List<CachedCastMember>>>() {}.type
                // Gson parses the JSON object's string keys into Int. A non-numeric key throws and
                // aborts the whole pass.
                val data: Map<Int, List<CachedCastMember>>? = gson.fromJson(file.readText(), type)
                data?.forEach { (tmdbId, members) ->
                    val entities = members.map {
                        CastMemberEntity(
                            tmdbId = tmdbId,
                            actorId = it.actorId,
                            name = it.name,
                            character = it.character,
                            profilePath = it.profilePath,
                            orderIndex = it.orderIndex
                        )
                    }
                    // Cast rows are written per movie, so each movie's list goes in a single call
                    // keyed by tmdbId.
                    database.movieDao().replaceCastMembers(tmdbId, entities)
                    totalCast += entities.size
                }
            }

            // 4. Watchlists.
            File(cacheDir, "watchlists.json").takeIf { it.exists() }?.let { file ->
                val type = object : TypeToken<Map<String, Map<String, WatchlistItem>>>() {}.type
                val data: Map<String, Map<String, WatchlistItem>>? = gson.fromJson(file.readText(), type)
                // The outer key is the list name. Inner map keys are ignored, and each item is
                // attached to its outer key.
                data?.forEach { (listName, items) ->
                    items.values.forEach { item ->
                        database.watchlistDao().insertItem(item.toEntity(listName))
                        totalWatchlistItems++
                    }
                }
            }

            // 5. Watch progress.
            File(cacheDir, "watch_progress.json").takeIf { it.exists() }?.let { file ->
                val type = object : TypeToken<Map<String, WatchProgress>>() {}.type
                val data: Map<String, WatchProgress>? = gson.fromJson(file.readText(), type)
                data?.values?.forEach {
                    database.watchProgressDao().upsert(it.toEntity())
                    totalWatchProgress++
                }
            }

            // Move the legacy cache out of the way, deleting it if the rename fails.
            if (!cacheDir.renameTo(File(context.filesDir, "sv_cache_migrated"))) {
                Log.w("SVRoomDB", "renameTo failed, deleting legacy cache directory instead")
                cacheDir.deleteRecursively()
            }
        } catch (e: Exception) {
            // If any table import fails, log and abort.  The legacy JSON directory
            // is left in place so the migration runs again next time.
            Log.e("SVRoomDB", "JSON → Room migration failed (will retry next launch)", e)
        }
    }
}

/**
 * Moves the legacy JSON cache into this database if it is still there.
 */
suspend fun SVRoomDatabase.migrateFromJsonIfNeeded(context: Context) = MovieCacheMigration(context, this).migrate()

fun CachedMetadata.toEntity(): MetadataEntity {
    return MetadataEntity(
        tmdbId, movieId, title, originalTitle,
        overview, posterPath, backdropPath, releaseYear,
        voteAverage, voteCount, popularity, genres, genreIds,
        runtime, tagline, trailerUrl, confidence, cachedAt
    )
}

fun CachedMovie.toEntity(): MovieEntity {
    // Arguments are positional, so reordering constructor parameters of the same type would swap
    // values without a compile error.
    return MovieEntity(
        id, messageId, chatId, chatTitle, fileName,
        displayName, fileSize, fileSizeFormatted, duration,
        durationFormatted, width, height, mimeType, videoFileId,
        thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId,
        localFilePath, caption, date, tmdbId, enrichedAt,
        primaryGenre
    )
}

fun WatchProgress.toEntity(): WatchProgressEntity {
    return WatchProgressEntity(
        movieId, messageId, chatId, chatTitle,
        displayName, fileName, fileSize, fileSizeFormatted, duration,
        durationFormatted, width, height, mimeType, videoFileId,
        thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId,
        positionMs, durationMs, updatedAt
    )
}

fun WatchlistItem.toEntity(listName: String): WatchlistItemEntity {
    // The list name comes from the caller, not from the item.
    return WatchlistItemEntity(
        listName, movieId, messageId, chatId, chatTitle,
        fileName, displayName, fileSize, fileSizeFormatted, duration,
        durationFormatted, width, height, mimeType, videoFileId,
        thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId,
        addedAt
    )
}
