/*
 * Runs a WorkManager coroutine job that refreshes the catalog. Each run looks up a
 * singleton-scoped CatalogRefresher through a Hilt entry point and turns its outcome into a work
 * result.
 */
package com.bririro.app.tvinput

import livetv.CatalogRefresher
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Background worker that refreshes the TV input catalog through [CatalogRefresher];
 * a failed refresh is retried.
 */
class TvInputCatalogRefreshWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The worker is built without constructor injection, so this entry point is how it reaches the
     * refresher.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RefreshEntryPoint {
        fun catalogRefresher(): CatalogRefresher
    }

    override suspend fun doWork(): Result {
        val container = EntryPointAccessors.fromApplication(applicationContext, RefreshEntryPoint::class.java)
        // A failed refresh returns retry, so WorkManager runs the job again under its backoff
        // policy.
        return if (container.catalogRefresher().refresh().isSuccess) Result.success() else Result.retry()
    }
}
