package com.bririro.app.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import unnamed.AuthenticatedState
import unnamed.IntegrityCheck
import unnamed.ScanScheduler
import unnamed.TelegramFacade
import kotlinx.coroutines.CancellationException

/**
 * WorkManager Worker that triggers a background scan of Telegram chats.
 *
 * Skips the scan while device integrity is locked and retries later when
 * Telegram is not authenticated or the scan fails.
 * [CancellationException] is rethrown.
 */
class BackgroundScanWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val telegramHolder = TelegramFacade

    override suspend fun doWork(): Result {
        // DeviceIntegrityMonitor: skip all work if locked
        if (IntegrityCheck.locked) {
            Log.w("SV_BackgroundScan", "Skipping background scan — device integrity is LOCKED")
            // Returns success rather than retry, so a locked device does not cause backoff retries
            // for this run.
            return Result.success()
        }

        // Retry later if Telegram is not authenticated
        val authState = telegramHolder.manager.authState.value
        if (authState !is AuthenticatedState) {
            Log.w("SV_BackgroundScan", "TelegramManager not authenticated — retry later")
            return Result.retry()
        }

        return try {
            ScanScheduler.getInstance(applicationContext).performScan()

            Result.success()
        } catch (e: CancellationException) {
            throw e // Let WorkManager handle cancellation
        } catch (e: Exception) {
            Log.e("SV_BackgroundScan", "Background scan failed", e)
            Result.retry()
        }
    }
}
