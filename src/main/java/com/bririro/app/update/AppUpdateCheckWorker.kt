/*
 * Runs one WorkManager update check. It pulls the settings store and update checker from the
 * singleton Hilt graph. It returns early when updates are off or a recent check already ran, and
 * stamps the check time before calling the checker. A successful result is saved as the latest
 * release, while an error records its time and message and fails the work.
 */
package com.bririro.app.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import preferences.SettingsRepository
import timing.isWithin
import updates.UpdateChecker

class AppUpdateCheckWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * The worker's constructor takes no injected arguments, so its dependencies are looked up from
     * the application component through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppEntryPoint {
        fun settingsRepository(): SettingsRepository
        fun updateChecker(): UpdateChecker
    }

    override suspend fun doWork(): Result {
        val context = applicationContext
        val appComponent = EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java)
        val settingsRepository = appComponent.settingsRepository()

        if (!settingsRepository.isUpdateEnabled.first()) {
            return Result.success()
        }

        val now = System.currentTimeMillis()
        // runAttemptCount is 0 only on the first run of this work request, so later runs of the
        // same request skip the throttle below.
        val isFirstAttempt = runAttemptCount == 0
        
        // Only the first attempt is throttled by the previous automatic and manual checks
        if (isFirstAttempt) {
            val lastChecked = settingsRepository.getLastChecked.first()
            val lastManual = settingsRepository.getLastManualCheck.first()
            // 86_400_000 ms is 24 h, so an automatic check made 3 h ago ends this run as a success
            // without calling the checker; the 900_000 ms (15 min) window below does the same
            // after a manual check.
            if (isWithin(now, 86_400_000L, lastChecked)) return Result.success()
            if (isWithin(now, 900_000L, lastManual)) return Result.success()
        }

        // The check time is stored before the checker runs, so a failed check still counts toward
        // the 24 h throttle on the next first attempt.
        withContext(settingsRepository.dispatcher()) { settingsRepository.saveLastChecked(now) }
        settingsRepository.saveLastAttempt("ATTEMPTED")

        val checker = appComponent.updateChecker()

        when (val result = checker.check()) {
            is com.bririro.domain.model.Result.Success -> {
                val data = result.data
                withContext(settingsRepository.dispatcher()) {
                    settingsRepository.saveLatestRelease(
                        data.version,
                        data.title,
                        data.build,
                        data.notes,
                        data.assetName,
                        data.publishedAt,
                        data.url
                    )
                }
                // Unlike lastChecked, this timestamp advances only when a check succeeds.
                withContext(settingsRepository.dispatcher()) { settingsRepository.saveLastSuccessfulCheckTimestamp(now) }
                settingsRepository.setLastError(null)
                settingsRepository.saveLastAttempt("SUCCESS")
                return Result.success()
            }
            is com.bririro.domain.model.Result.Error -> {
                settingsRepository.setLastError(now)
                settingsRepository.saveLastAttempt("FAILURE: ${result.message}")
                return Result.failure()
            }
            // Loading is not a final outcome, so it ends the work as failed without recording an
            // error.
            com.bririro.domain.model.Result.Loading -> return Result.failure()
        }
    }
}
