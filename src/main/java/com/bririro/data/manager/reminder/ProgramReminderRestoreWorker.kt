/*
 * Runs the reminder restore as a WorkManager coroutine job. The restorer comes from the Hilt
 * singleton component through an entry point, since the worker's constructor only takes a context
 * and parameters.
 */
package com.bririro.data.manager.reminder

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import restore.ProgramReminderRestorer

class ProgramReminderRestoreWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RestoreWorkerEntryPoint {
        fun programReminderRestorer(): ProgramReminderRestorer
    }

    override suspend fun doWork(): Result {
        return try {
            val entryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                RestoreWorkerEntryPoint::class.java
            )
            entryPoint.programReminderRestorer().restore()
            Result.success()
        } catch (error: Exception) {
            // Cancellation is rethrown so WorkManager sees the job as stopped rather than failed.
            // Any other exception ends the work as a failure, without asking for a retry.
            if (error is kotlinx.coroutines.CancellationException) throw error
            Result.failure()
        }
    }
}
