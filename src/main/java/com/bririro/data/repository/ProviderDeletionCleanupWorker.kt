/*
 * Cleans up data left by deleted providers as a WorkManager job. doWork takes the database and
 * schedulers from the Hilt singleton component and builds the cleanup DAO. It then calls
 * cleanupProviderDeletions on the DAO with callbacks that cancel sync work, cancel reminders,
 * report orphaned images and run a block inside a Room transaction. The returned enum maps
 * one-to-one onto WorkManager success or failure.
 */
package com.bririro.data.repository

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cleanup.ProviderDeletionCleanupResult
import cleanup.cleanupProviderDeletions
import com.bririro.app.di.DatabaseModule
import com.bririro.data.local.BririRoDatabase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import dao.ProviderDeletionCleanupDao
import provider.ProviderDeletionHandler
import reminder.ReminderScheduler
import sync.SyncScheduler

class ProviderDeletionCleanupWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CleanupWorkerEntryPoint {
        fun database(): BririRoDatabase
        fun workScheduler(): SyncScheduler
        fun reminderScheduler(): ReminderScheduler
        fun providerDeletionHandler(): ProviderDeletionHandler
    }

    override suspend fun doWork(): Result {
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            CleanupWorkerEntryPoint::class.java
        )

        // The DAO is built by calling the module's provider function directly with the entry
        // point's database, because the worker is not injected.
        val cleanupDao: ProviderDeletionCleanupDao = DatabaseModule.provideProviderDeletionCleanupDao(
            entryPoint.database()
        )

        return when (
            cleanupDao.cleanupProviderDeletions(
                cancelWork = entryPoint.workScheduler()::cancel,
                cancelReminders = entryPoint.reminderScheduler()::cancel,
                notifyOrphanImages = entryPoint.providerDeletionHandler()::onProviderDeleted,
                runInTransaction = { block ->
                    entryPoint.database().withTransaction(block)
                },
            )
        ) {
            ProviderDeletionCleanupResult.SUCCESS -> Result.success()
            ProviderDeletionCleanupResult.FAILURE -> Result.failure()
        }
    }
}
