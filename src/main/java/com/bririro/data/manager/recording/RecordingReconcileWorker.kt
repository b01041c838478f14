/*
 * Runs one recording reconciliation pass as a WorkManager job and maps its result to a work
 * outcome. Complete and Partial succeed, and PermanentFailure fails. TransientFailure retries,
 * except in one-shot runs already attempted twice. Every outcome that carries data uses the same
 * payload built from the result and the attempt count.
 */
package com.bririro.data.manager.recording

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bririro.domain.model.RecordingReconciliationResult
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import manager.RecordingManager
import support.ReconciliationProgress

class RecordingReconcileWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // The worker is constructed without injection, so the manager comes from the application's
        // singleton Hilt component.
        val recordingManager = EntryPointAccessors.fromApplication(
            applicationContext,
            RecordingWorkerEntryPoint::class.java
        ).recordingManager()

        val result = recordingManager.reconcile()
        // Progress is published before returning, so observers see the result even when the
        // outcome is a retry.
        setProgress(ReconciliationProgress.toData(result, runAttemptCount))
        val oneShot = inputData.getBoolean("one_shot", false)
        return when (result) {
            is RecordingReconciliationResult.Complete,
            is RecordingReconciliationResult.Partial -> Result.success(
                ReconciliationProgress.toData(result, runAttemptCount)
            )

            is RecordingReconciliationResult.PermanentFailure -> Result.failure(
                ReconciliationProgress.toData(result, runAttemptCount)
            )

            is RecordingReconciliationResult.TransientFailure -> {
                // runAttemptCount starts at 0, so a one-shot job retries after attempts 0 and 1
                // and fails on attempt 2. Without one_shot it retries every time.
                if (oneShot && runAttemptCount >= 2) {
                    Result.failure(ReconciliationProgress.toData(result, runAttemptCount))
                } else {
                    Result.retry()
                }
            }
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RecordingWorkerEntryPoint {
        fun recordingManager(): RecordingManager
    }
}
