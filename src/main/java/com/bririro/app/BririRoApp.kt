/*
 * Runs process-level startup: onCreate runs an integrity check that can end the process, then
 * opens the startup gate and calls startInitialization, which launches a startup task once on an
 * IO-backed coroutine scope. The companion holds static entry points: initializeComponents wires
 * shared singletons (telemetry prefs, trial clock, billing offers, database, crash keys, scanning,
 * library sync, auth session) and then launches another startup task. migrateCacheToPool copies
 * cached movies into the library pool once, and scheduleBackgroundWork enqueues periodic scan and
 * metadata jobs. initStarted and initState are the shared state that keep initialization
 * single-shot and expose its progress.
 */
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
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.io.File
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiTime
import unnamed.AppStartupTask
import unnamed.BillingAccess
import unnamed.CrashReporter
import unnamed.FileCache
import unnamed.fileNameKey
import unnamed.InitStatus
import unnamed.IntegrityCheck
import unnamed.LibraryPool
import unnamed.LibraryStore
import unnamed.LibrarySync
import unnamed.MediaScanEngine
import unnamed.MovieCacheMigration
import unnamed.MovieStore
import unnamed.PaymentMethod
import unnamed.ScanScheduler
import unnamed.ScanStateCoroutine
import unnamed.SecurityCheck
import unnamed.SignedOutState
import unnamed.StartupGate
import unnamed.SubscriptionStartupCoroutine
import unnamed.TelegramAuthManager
import unnamed.TelemetryLog
import unnamed.TrialClock

class BririRoApp : Application() {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched here, and
     * Dispatchers.IO keeps startup tasks and the cache migration off the main thread.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Guards startInitialization so only the first caller launches the startup task; every later
     * call returns at once.
     */
    @JvmField
    val initStarted = AtomicBoolean(false)

    /**
     * Observable initialization progress; this file only moves it from NOT_STARTED to
     * INITIALIZING.
     */
    @JvmField
    val initState = MutableStateFlow(InitStatus.NOT_STARTED)

    fun startInitialization() {
        // compareAndSet makes the check and the flip one atomic step, so two threads racing here
        // still launch only one task.
        if (!initStarted.compareAndSet(false, true)) return
        initState.value = InitStatus.INITIALIZING
        // The task runs on scope, so this returns before any startup work finishes.
        scope.launch { AppStartupTask(this@BririRoApp, 1).run() }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // signatureValid and hookDetected are read only after run, and in that order; a
            // signature mismatch ends the process without wiping anything.
            SecurityCheck.run(this)
            if (!SecurityCheck.signatureValid) {
                Log.e("SV_DEBUG", "FATAL: APK signature mismatch \u2014 shutting down")
                // The half-second sleep gives the log line time to be written before the process
                // is killed.
                Thread.sleep(500L)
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
                                // The delete result is ignored; a file that cannot be removed
                                // stays and the loop moves on.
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
            // An exception from the checks or the gate is logged here, and onCreate still goes on
            // to startInitialization.
            Log.e("SV_DEBUG", "Failed to initialize startup gate", e)
        }
        // Reached when both checks pass or when they throw; the kill paths return before this.
        startInitialization()
    }

    companion object {
        @JvmStatic
        fun initializeComponents(app: BririRoApp) {
            // Points the telemetry log at its own private preferences file.
            TelemetryLog.prefs = app.applicationContext.getSharedPreferences(
                "sv_playback_telemetry", Context.MODE_PRIVATE
            )

            TrialClock.context = app.applicationContext
            val prefs = TrialClock.preferences(app)
            if (prefs != null) {
                // -1 marks a trial start that was never stored.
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
                // Publishes the remaining trial days computed from the start value just set.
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
            // An ordinal outside 0 to 4 throws NoWhenBranchMatchedException before this line, so
            // none of the setup below would run.
            BillingAccess._offers.value = paymentMethods
            // Access is applied with false before the subscription startup coroutine is launched
            // on the billing scope.
            BillingAccess.applyAccess(false)
            BillingAccess.scope.launch(block = SubscriptionStartupCoroutine(app, 0))

            val database = SVRoomDatabase.getInstance(app)
            // The migration runs on the app scope, so it may still be running while the steps
            // below continue.
            app.scope.launch { MovieCacheMigration(app, database).migrate() }

            LibraryStore.context = app.applicationContext
            LibraryStore.database = SVRoomDatabase.getInstance(app)

            // The initialized flag keeps the crash keys and their collector from being set up
            // twice if this method runs again.
            if (!CrashReporter.initialized) {
                CrashReporter.initialized = true
                val keysWritten = try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKey("accessStatus", BillingAccess.accessStatus.value.name)
                    crashlytics.setCustomKey("purchaseChecked", BillingAccess.checked.value)
                    crashlytics.setCustomKey("integrityLocked", IntegrityCheck.locked)
                    // Only the class name of the auth state is recorded; a null simpleName, as for
                    // anonymous classes, becomes Unknown.
                    val authStateClass = TelegramAuthManager.authHolder.state.value::class.simpleName
                    crashlytics.setCustomKey("authStateClass", authStateClass ?: "Unknown")
                    true
                } catch (e: Exception) {
                    Log.e("SV_Crashlytics", "Initial crashlytics key write failed: " + e.message)
                    false
                }
                // The live collector starts only if the first write succeeded; otherwise nothing
                // retries it.
                if (keysWritten) {
                    CrashReporter.scope.launch {
                        // combine emits a Triple whenever any of the three flows changes, once
                        // each has emitted, so the keys follow access, purchase check and auth
                        // state for as long as the crash reporter scope lives.
                        combine(BillingAccess.accessStatus, BillingAccess.checked, TelegramAuthManager.authHolder.state, ::Triple)
                            .collect { CrashReporter.updateCrashlyticsKeys(it) }
                    }
                }
            }

            // The started flags make the scan and library-sync launches one-time per process even
            // if initializeComponents runs again.
            if (!MediaScanEngine.started) {
                MediaScanEngine.started = true
                MediaScanEngine.scope.launch { ScanStateCoroutine(ScanScheduler.getInstance(app)).waitThenStart() }
            }

            // The database is assigned before the started check, so it is set on every call even
            // when the save is not launched again.
            LibrarySync.database = SVRoomDatabase.getInstance(app)
            if (!LibrarySync.started) {
                LibrarySync.started = true
                LibrarySync.scope.launch { MovieStore.getInstance(app).save() }
            }

            // Session restore, file cache setup and both listener registrations run as one step
            // with respect to any other block synchronized on this lock.
            synchronized(TelegramAuthManager.lock) {
                val restored = TelegramAuthManager.sessionStore.restore(app)
                FileCache.initialize(app)
                TelegramAuthManager.updateListener.register()
                TelegramAuthManager.downloadListener.register()
                // A failed restore sets the signed-out state explicitly, after the listeners are
                // registered.
                if (!restored) {
                    TelegramAuthManager.authHolder.mutableState.value = SignedOutState
                }
            }

            // Launched last, after every component above is wired.
            app.scope.launch { AppStartupTask(app, 0).run() }
        }

        @JvmStatic
        suspend fun migrateCacheToPool(app: BririRoApp) {
            // The migrated flag lives in its own preferences file; each path that sets it makes
            // later calls return at once.
            val prefs = app.getSharedPreferences("sv_migrations", Context.MODE_PRIVATE)
            if (prefs.getBoolean("cache_to_pool_migrated", false)) return
            try {
                val movieCache = MovieStore.getInstance(app)
                val libraryPool = LibraryPool.getInstance(app)
                // The count runs on the IO dispatcher; a non-empty pool counts as already
                // populated and the cache is not copied.
                val poolCount = withContext(Dispatchers.IO) { libraryPool.count() }
                if (poolCount > 0) {
                    prefs.edit().putBoolean("cache_to_pool_migrated", true).apply()
                    return
                }
                // Sorted newest first, so insertAll receives entries in descending date order.
                val items = movieCache.movies.values.sortedByDescending { it.date }
                if (items.isEmpty()) {
                    prefs.edit().putBoolean("cache_to_pool_migrated", true).apply()
                    return
                }
                // Items without a TMDB id or a file name key are dropped, and so are items whose
                // metadata exists but is not high confidence; items with no metadata at all are
                // kept.
                val entities = items.mapNotNull { msg ->
                    val tmdbId = msg.tmdbId ?: return@mapNotNull null
                    val meta = movieCache.metadata[msg.id]
                    // Without metadata the title falls back to displayName, image URLs and year
                    // stay null, scores are 0 and genre strings empty; mediaType is tv only for
                    // the TV Series and Anime genres.
                    if (meta != null && !meta.isHighConfidence()) return@mapNotNull null
                    // msg.date is in seconds and discoveredAt is in milliseconds. For example,
                    // 1700000000 becomes 1700000000000.
                    UserLibraryEntity(
                        hash = fileNameKey(msg.fileName) ?: return@mapNotNull null,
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
                // insertAll is skipped when every item was filtered out, yet the flag is still set
                // so the cache is not read again.
                if (entities.isNotEmpty()) {
                    libraryPool.insertAll(entities)
                }
                prefs.edit().putBoolean("cache_to_pool_migrated", true).apply()
            } catch (e: Exception) {
                // A failure leaves the flag unset, so the next call retries the whole migration.
                Log.e("SV_DEBUG", "Cache→Pool migration failed: ${e.message}", e)
            }
        }

        @JvmStatic
        fun scheduleBackgroundWork(app: BririRoApp) {
            // SharedTasks(2, 11): a start task whose body no file holds (see README)
            // A disabled background scan also skips the weekly metadata job. The task launched
            // above runs either way.
            if (!MediaScanEngine.backgroundScanDisabled.value) {
                // Both trigger sets stay empty, so neither job is started by content changes;
                // below API 24 an empty set is passed directly.
                val scanTriggers = LinkedHashSet<Constraints.ContentUriTrigger>()
                val sdkInt = Build.VERSION.SDK_INT
                // Positional arguments: unmetered network required, no charging or idle
                // requirement, battery not low required, no storage requirement, and -1 for both
                // content trigger delays.
                val scanConstraints = Constraints(
                    NetworkType.UNMETERED, false, false, true, false, -1L, -1L,
                    if (sdkInt >= 24) scanTriggers.toSet() else emptySet()
                )
                // Every 6 hours with a 1 hour flex window
                val scanRequest = PeriodicWorkRequest.Builder(
                    BackgroundScanWorker::class.java, 21600000L, TimeUnit.MILLISECONDS, 3600000L, TimeUnit.MILLISECONDS
                )
                    .setConstraints(scanConstraints)
                    // 15 minute initial delay; the builder refuses a delay that would overflow the
                    // start time ("The given initial delay is too large and will cause an overflow!").
                    .setInitialDelay(900000L, TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                    .build()

                val workScheduler = WorkManager.getInstance(app)
                // Cancel work scheduled under older unique names
                workScheduler.cancelUniqueWork("background_media_sync")
                workScheduler.cancelUniqueWork("background_movie_scan")
                // UPDATE changes the spec of an already enqueued job with this name in place, so
                // new intervals or constraints reach existing installs.
                workScheduler.enqueueUniquePeriodicWork(
                    "sv_background_scan_v2",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    scanRequest
                )

                val metadataTriggers = LinkedHashSet<Constraints.ContentUriTrigger>()
                // Same constraint values as the scan job.
                val metadataConstraints = Constraints(
                    NetworkType.UNMETERED, false, false, true, false, -1L, -1L,
                    if (sdkInt >= 24) metadataTriggers.toSet() else emptySet()
                )
                // Once a week
                val metadataRequest = PeriodicWorkRequest.Builder(
                    MetadataRefreshWorker::class.java, 604800000L, TimeUnit.MILLISECONDS
                )
                    .setConstraints(metadataConstraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                    .build()
                // KEEP leaves an existing job with this name untouched, so a changed request only
                // applies where none is enqueued; this job has no initial delay or flex window.
                WorkManager.getInstance(app).enqueueUniquePeriodicWork(
                    "sv_metadata_refresh",
                    ExistingPeriodicWorkPolicy.KEEP,
                    metadataRequest,
                )
            }
        }
    }
}
