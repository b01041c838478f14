/*
 * Finds cache entries last refreshed before a cutoff seven days back, fetches canonical records
 * for their distinct ids and writes each record's fields back into the cache. Each update runs in
 * its own try block, so a failing record is logged and skipped. The worker reports success in
 * every case, including when nothing is stale.
 */
package com.bririro.app.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import unnamed.LibraryPool
import unnamed.matchCanonical

/**
 * Refreshes the metadata of library entries whose cached data
 * is older than 7 days.
 */
class MetadataRefreshWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val repository = LibraryPool.getInstance(context)

    override suspend fun doWork(): Result {
        // 604_800_000 ms is 7 × 24 × 3600 × 1000. At a current time of 1_000_000_000_000 the
        // cutoff is 999_395_200_000.
        val ttlCutoff = System.currentTimeMillis() - 604_800_000L // 7 days

        val staleEntries = repository.getStaleCacheEntries(ttlCutoff)

        if (staleEntries.isEmpty()) {
            return Result.success()
        }

        staleEntries.size

        // Several stale entries can share an id; distinct makes each id get looked up only once.
        val tmdbIds = staleEntries.map { it.tmdbId }.distinct()

        // The canonical records of those ids, movies and series
        val (primaryResults, secondaryResults) = matchCanonical(tmdbIds)

        var refreshed = 0
        // Destructuring is positional, taking components 1, 3, 6 through 9 and 11 through 13 of
        // each record, so reordering the record's properties would silently change which value
        // lands in which field.
        for ((tmdbId, _, title, _, _, posterPath, backdropPath, year, rating, _, genres, runtime, status) in primaryResults + secondaryResults) {
            try {
                repository.updateCacheEntry(
                    tmdbId = tmdbId,
                    title = title,
                    posterPath = posterPath,
                    backdropPath = backdropPath,
                    year = year,
                    rating = rating,
                    genres = genres,
                    runtime = runtime,
                    status = status
                )
                refreshed++
            } catch (e: Exception) {
                Log.w("SV_MetaRefresh", "refreshMetadata($tmdbId) failed: ${e.message}")
            }
        }

        tmdbIds.size

        return Result.success()
    }
}
