package com.bririro.app

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.UserLibraryEntity
import com.bririro.app.worker.BackgroundScanWorker
import com.bririro.app.worker.MetadataRefreshWorker
import java.io.File
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ApiTime
import unnamed.AppStartupTask
import unnamed.BackoffKind
import unnamed.BillingAccess
import unnamed.CoroutineLauncher
import unnamed.CoroutineUtils
import unnamed.CrashReporter
import unnamed.DataTasks
import unnamed.FileCache
import unnamed.InitStatus
import unnamed.IntegrityCheck
import unnamed.IoDispatcher
import unnamed.JobFactory
import unnamed.LibraryPool
import unnamed.LibraryStore
import unnamed.LibrarySync
import unnamed.LogHelper
import unnamed.MediaKeys
import unnamed.MediaScanEngine
import unnamed.MovieCache
import unnamed.NetworkKind
import unnamed.NetworkRequestHolder
import unnamed.OperationLauncher
import unnamed.PaymentMethod
import unnamed.PeriodicRequestBuilder
import unnamed.PoolTasks
import unnamed.Preconditions
import unnamed.ReportingTasks
import unnamed.ScopeFactory
import unnamed.SecurityCheck
import unnamed.SharedTasks
import unnamed.SignedOutState
import unnamed.SortComparators
import unnamed.StartupGate
import unnamed.StateFlowFactory
import unnamed.TelegramAuthManager
import unnamed.TelemetryLog
import unnamed.TrialClock
import unnamed.UniqueWorkPolicy
import unnamed.WorkBlocks
import unnamed.WorkConstraints
import unnamed.WorkScheduler

class BririRoApp : Application() {
    @JvmField
    val scope = ScopeFactory.create(CoroutineUtils.combine(JobFactory.supervisorJob(), IoDispatcher.instance))

    @JvmField
    val initStarted = AtomicBoolean(false)

    @JvmField
    val initState = StateFlowFactory.create(InitStatus.NOT_STARTED)

    fun startInitialization() {
        // Only the first caller flips the flag and launches startup. Later calls, including
        // repeats of onCreate work, return without launching a second task.
        if (!initStarted.compareAndSet(false, true)) return
        // The state becomes INITIALIZING before the task is launched, so an observer never sees
        // NOT_STARTED once startup is under way.
        initState.updateState(null, InitStatus.INITIALIZING)
        CoroutineLauncher.launch(scope, null, null, AppStartupTask(this, null, 1), 3)
    }

    override fun onCreate() {
        super.onCreate()
        try {
            SecurityCheck.run(this)
            if (!SecurityCheck.signatureValid) {
                Log.e("SV_DEBUG", "FATAL: APK signature mismatch \u2014 shutting down")
                Thread.sleep(500L)
                // The return is reached only if killProcess does not end the process at once.
                Process.killProcess(Process.myPid())
                return
            }
            if (SecurityCheck.hookDetected) {
                Log.e("SV_DEBUG", "FATAL: Hooking framework detected \u2014 shutting down")
                try {
                    // Wipe all stored preferences before exiting
                    val prefsDir = File(filesDir.parent, "shared_prefs")
                    if (prefsDir.exists()) {
                        val files = prefsDir.listFiles()
                        if (files != null) {
                            for (file in files) {
                                file.delete()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                Thread.sleep(500L)
                Process.killProcess(Process.myPid())
                return
            }
            StartupGate.initialize(this)
        } catch (e: Exception) {
            Log.e("SV_DEBUG", "Failed to initialize startup gate", e)
        }
        startInitialization()
    }

    companion object {
        @JvmStatic
        fun initializeComponents(app: BririRoApp) {
            TelemetryLog.prefs = app.applicationContext.getSharedPreferences(
                "sv_playback_telemetry", Context.MODE_PRIVATE
            )

            TrialClock.context = app.applicationContext
            val prefs = TrialClock.preferences(app)
            if (prefs != null) {
                // -1 marks a missing value. Only the first launch stores the current time, and
                // later launches keep that original start.
                var trialStart = prefs.getLong("trial_start_ms", -1L)
                if (trialStart == -1L) {
                    // First launch: remember when the trial began
                    trialStart = System.currentTimeMillis()
                    val editor = prefs.edit()
                    editor.putLong("trial_start_ms", trialStart)
                    editor.apply()
                }
                TrialClock.trialStartMs = trialStart
                val serverOffset = prefs.getLong("server_time_offset_ms", 0L)
                // A stored 0 counts as unset, so the backend clock keeps whatever offset it already
                // holds.
                if (serverOffset != 0L) {
                    ApiTime.offsetMs = serverOffset
                }
                TrialClock.remainingDaysState.value = TrialClock.remainingTrialDays()
                TrialClock.refresh()
                TrialClock.remainingTrialDays()
            }
            TrialClock.refresh()

            // Offered payment methods depend on the configured region
            val paymentMethods = when (StartupGate.config.value.region.ordinal) {
                0 -> listOf(PaymentMethod.PAYPAL, PaymentMethod.CRYPTO_USDT, PaymentMethod.TELEGRAM_STARS)
                1 -> listOf(PaymentMethod.PAYPAL, PaymentMethod.TELEGRAM_STARS)
                2 -> listOf(PaymentMethod.TELEGRAM_STARS, PaymentMethod.CRYPTO_USDT)
                3 -> listOf(PaymentMethod.PAYPAL, PaymentMethod.TELEGRAM_STARS)
                4 -> listOf(PaymentMethod.TELEGRAM_STARS, PaymentMethod.CRYPTO_USDT)
                else -> throw NoWhenBranchMatchedException()
            }
            BillingAccess._offers.value = paymentMethods
            BillingAccess.applyAccess(false)
            CoroutineLauncher.launch(BillingAccess.scope, null, null, SharedTasks(2, 6, null), 3)

            val database = SVRoomDatabase.getInstance(app)
            CoroutineLauncher.launch(app.scope, null, null, DataTasks(database, app, null, 19), 3)

            LibraryStore.context = app.applicationContext
            LibraryStore.database = SVRoomDatabase.getInstance(app)

            if (!CrashReporter.initialized) {
                // The flag is set before the key write, so a failed write is not retried on a
                // later call.
                CrashReporter.initialized = true
                val keysWritten = try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKey("accessStatus", BillingAccess.accessStatus.value.name)
                    crashlytics.setCustomKey("purchaseChecked", BillingAccess.checked.value)
                    crashlytics.setCustomKey("integrityLocked", IntegrityCheck.locked)
                    val authStateClass = TelegramAuthManager.authHolder.state.flow.value::class.simpleName
                    crashlytics.setCustomKey("authStateClass", authStateClass ?: "Unknown")
                    true
                } catch (e: Exception) {
                    LogHelper.logFailure("Initial crashlytics key write failed: ", e.message, "SV_Crashlytics")
                    false
                }
                // The reporting task starts only when every custom key was written without an
                // exception.
                if (keysWritten) {
                    CoroutineLauncher.launch(CrashReporter.scope, null, null, ReportingTasks(2, 0, null), 3)
                }
            }

            if (!MediaScanEngine.started) {
                MediaScanEngine.started = true
                CoroutineLauncher.launch(MediaScanEngine.scope, null, null, SharedTasks(2, 10, null), 3)
            }

            LibrarySync.database = SVRoomDatabase.getInstance(app)
            if (!LibrarySync.started) {
                LibrarySync.started = true
                CoroutineLauncher.launch(LibrarySync.scope, null, null, SharedTasks(2, 0, null), 3)
            }

            // Session restore, cache setup and listener registration happen together under the
            // lock. The state is forced to signed-out only when nothing was restored.
            synchronized(TelegramAuthManager.lock) {
                val restored = TelegramAuthManager.sessionStore.restore(app)
                FileCache.initialize(app)
                TelegramAuthManager.updateListener.register()
                TelegramAuthManager.downloadListener.register()
                if (!restored) {
                    TelegramAuthManager.authHolder.mutableState.updateState(null, SignedOutState)
                }
            }

            CoroutineLauncher.launch(app.scope, null, null, AppStartupTask(app, null, 0), 3)
        }

        @JvmStatic
        suspend fun migrateCacheToPool(app: BririRoApp) {
            val prefs = app.getSharedPreferences("sv_migrations", Context.MODE_PRIVATE)
            // Once the flag is set, the migration never runs again. An exception leaves it unset,
            // so the next launch retries.
            if (prefs.getBoolean("cache_to_pool_migrated", false)) return
            try {
                val movieCache = MovieCache.get(app)
                val libraryPool = LibraryPool.getInstance(app)
                val poolCount = CoroutineLauncher.runWithContext(IoDispatcher.instance, PoolTasks(libraryPool, null, 9))
                // If the pool already has rows, it is marked migrated without copying anything, so
                // cache items are never merged into existing data.
                if (poolCount > 0) {
                    prefs.edit().putBoolean("cache_to_pool_migrated", true).apply()
                    return
                }
                val items = movieCache.messages.values.sortedWith(SortComparators(22))
                if (items.isEmpty()) {
                    prefs.edit().putBoolean("cache_to_pool_migrated", true).apply()
                    return
                }
                // An item is dropped if it has no tmdbId, has metadata that is not
                // high-confidence, or has a file name with no key. Items with no metadata at all
                // are kept.
                val entities = items.mapNotNull { msg ->
                    val tmdbId = msg.tmdbId ?: return@mapNotNull null
                    val meta = movieCache.metadataFor(msg.id)
                    if (meta != null && !meta.isHighConfidence) return@mapNotNull null
                    // msg.date is in seconds and discoveredAt is in milliseconds. For example,
                    // 1700000000 becomes 1700000000000.
                    UserLibraryEntity(
                        hash = MediaKeys.keyFromFileName(msg.fileName) ?: return@mapNotNull null,
                        tmdbId = tmdbId,
                        mediaType = if (msg.primaryGenre == "TV Series" || msg.primaryGenre == "Anime") "tv" else "movie",
                        fileName = msg.fileName,
                        title = meta?.title ?: msg.displayName,
                        posterUrl = meta?.posterPath?.let { "https://image.tmdb.org/t/p/w500$it" },
                        backdropUrl = meta?.backdropPath?.let { "https://image.tmdb.org/t/p/w780$it" },
                        releaseYear = meta?.releaseYear,
                        voteAverage = meta?.voteAverage ?: 0f,
                        popularity = meta?.popularity ?: 0f,
                        genres = meta?.genres ?: "",
                        genreIds = meta?.genreIds ?: "",
                        chatId = msg.chatId,
                        messageId = msg.messageId,
                        fileSize = msg.fileSize,
                        discoveredAt = msg.date * 1000L,
                    )
                }
                // The flag below is set even when every item was filtered out.
                if (entities.isNotEmpty()) {
                    libraryPool.insertAll(entities)
                }
                prefs.edit().putBoolean("cache_to_pool_migrated", true).apply()
            } catch (e: Exception) {
                Log.e("SV_DEBUG", "Cache→Pool migration failed: ${e.message}", e)
            }
        }

        @JvmStatic
        fun scheduleBackgroundWork(app: BririRoApp) {
            CoroutineLauncher.launch(app.scope, null, null, SharedTasks(2, 11, null), 3)
            // A disabled background scan also skips the weekly metadata job. The task launched
            // above runs either way.
            if (!MediaScanEngine.backgroundScanDisabled.flow.value) {
                val scanTriggers = LinkedHashSet<Nothing>()
                val scanNetworkRequest = NetworkRequestHolder(null)
                val sdkInt = Build.VERSION.SDK_INT
                // An unmetered network is required. Content triggers are passed only on API 24 and
                // above.
                val scanConstraints = WorkConstraints(
                    scanNetworkRequest, NetworkKind.UNMETERED, false, false, true, false, -1L, -1L,
                    if (sdkInt >= 24) scanTriggers.toSet() else emptySet()
                )
                val scanBuilder = PeriodicRequestBuilder(BackgroundScanWorker::class.java, 1)
                // Every 6 hours with a 1 hour flex window
                scanBuilder.workSpec.setPeriodic(21600000L, 3600000L)
                scanBuilder.workSpec.constraints = scanConstraints
                // 15 minute initial delay
                scanBuilder.workSpec.initialDelay = 900000L
                // The start time must be able to hold now plus the delay. With 15 minutes this
                // always holds, so the failure below is reached only with a huge delay.
                if (Long.MAX_VALUE - System.currentTimeMillis() > scanBuilder.workSpec.initialDelay) {
                    scanBuilder.backoffCriteriaSet = true
                    val scanSpec = scanBuilder.workSpec
                    scanSpec.backoffPolicy = BackoffKind.EXPONENTIAL
                    // Retries start at 10 000 ms and grow exponentially.
                    scanSpec.setBackoffDelayDuration(10000L)
                    val scanRequest = scanBuilder.build()

                    val workScheduler = WorkScheduler.getInstance(app)
                    val taskExecutor = workScheduler.taskExecutor
                    val configuration = workScheduler.configuration
                    // Cancel work scheduled under older unique names
                    OperationLauncher.launch(
                        configuration.tracer,
                        "CancelWorkByName_" + "background_media_sync",
                        taskExecutor.serialExecutor,
                        WorkBlocks(6, "background_media_sync", workScheduler)
                    )
                    OperationLauncher.launch(
                        configuration.tracer,
                        "CancelWorkByName_" + "background_movie_scan",
                        taskExecutor.serialExecutor,
                        WorkBlocks(6, "background_movie_scan", workScheduler)
                    )
                    // UPDATE applies changed period or constraints to an already enqueued scan
                    // under this name.
                    workScheduler.enqueueUniquePeriodic(
                        "sv_background_scan_v2",
                        UniqueWorkPolicy.UPDATE,
                        scanRequest
                    )

                    val metadataTriggers = LinkedHashSet<Nothing>()
                    val metadataNetworkRequest = NetworkRequestHolder(null)
                    val metadataConstraints = WorkConstraints(
                        metadataNetworkRequest, NetworkKind.UNMETERED, false, false, true, false, -1L, -1L,
                        if (sdkInt >= 24) metadataTriggers.toSet() else emptySet()
                    )
                    val metadataBuilder = PeriodicRequestBuilder(MetadataRefreshWorker::class.java, 1)
                    // Once a week
                    metadataBuilder.workSpec.setPeriodic(604800000L)
                    metadataBuilder.workSpec.constraints = metadataConstraints
                    metadataBuilder.backoffCriteriaSet = true
                    val metadataSpec = metadataBuilder.workSpec
                    metadataSpec.backoffPolicy = BackoffKind.EXPONENTIAL
                    metadataSpec.setBackoffDelayDuration(10000L)
                    val metadataRequest = metadataBuilder.build()
                    // KEEP leaves an existing weekly job untouched, so spec changes here do not
                    // reach installs that already enqueued it.
                    WorkScheduler.getInstance(app).enqueueUniquePeriodic(
                        "sv_metadata_refresh",
                        UniqueWorkPolicy.KEEP,
                        metadataRequest,
                    )
                    // This return skips the overflow failure below.
                    return
                }
                Preconditions.fail("The given initial delay is too large and will cause an overflow!")
            }
        }
    }
}
