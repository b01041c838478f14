package com.bririro.app

import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import java.nio.file.Files
import java.util.Properties
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import unnamed.AccessStatus
import unnamed.ApiClient
import unnamed.BillingAccess
import unnamed.InitStatus
import unnamed.IntegrityCheck
import unnamed.PaymentMethod
import unnamed.SecurityCheck
import unnamed.StartupGate
import unnamed.TelegramAuthManager
import unnamed.TrialClock
import unnamed.UpdateInstaller

/** The start under Robolectric with the stand-in backend and TDLib. */
@RunWith(RobolectricTestRunner::class)
class StartupReadyTest {
    private lateinit var backend: BackendStub
    private val app = ApplicationProvider.getApplicationContext<BririRoApp>()
    private val data = Files.createTempDirectory("backend")

    @Before fun host() { backend = AppHost.prepare(data) }

    /** Stops the stand-ins: the backend, and the TDLib client the start opened (one at a time). */
    @After fun stop() {
        AppHost.finish(backend)
        runBlocking { TelegramAuthManager.authHolder.client.logout() }
    }

    private fun await(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            AppHost.advance(50)
        }
    }

    /**
     * Without the native library the security check fails closed and onCreate starts nothing;
     * behind it the start reaches READY, registers the device, locks on the failed integrity check
     * (no access), offers the payment methods of the SIM's region and schedules the background scan.
     */
    @Test
    fun startReachesReadyAgainstTheStandInBackend() {
        assertFalse(SecurityCheck.signatureValid)
        assertEquals(InitStatus.NOT_STARTED, app.initState.value)

        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("ru")
        // What onCreate does after its security check.
        StartupGate.initialize(app)
        app.startInitialization()
        assertEquals(InitStatus.INITIALIZING, app.initState.value)
        await("READY") { app.initState.value == InitStatus.READY }
        assertEquals(listOf(PaymentMethod.TELEGRAM_STARS, PaymentMethod.CRYPTO_USDT), BillingAccess.offers.value)
        await("device registration and the integrity lock") { ApiClient.isInitialized() && IntegrityCheck.locked }
        assertEquals(AccessStatus.EXPIRED, BillingAccess.accessStatus.value)
        val scan = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sv_background_scan_v2").get()
        assertEquals(WorkInfo.State.ENQUEUED, scan.single().state)
    }

    /** MainActivity opened, then the start (what onCreate does after its security check). */
    private fun coldStart(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartupGate.initialize(app)
        app.startInitialization()
        return activity
    }

    /**
     * Signing in sends the trial and the privacy consent to the backend under the account's
     * Telegram id; the account's earlier trial start there becomes the device's.
     */
    @Test
    fun signingInSyncsTheTrialAndTheConsent() {
        val earlier = System.currentTimeMillis() - 3 * 86_400_000L
        data.resolve("trials.properties").toFile().writeText("777000001=$earlier\n")
        acceptPrivacyConsent(app)
        val activity = coldStart()
        AppHost.awaitShown(activity, "Enter your Telegram phone number with its country code.")
        AppHost.type(activity, "+15550100")
        AppHost.press(activity, "Send code")
        AppHost.awaitShown(activity, "Enter the code Telegram sent to your account.")
        AppHost.type(activity, "22222")
        AppHost.press(activity, "Sign in")
        await("the trial sync") { TrialClock.trialStartMs == earlier }
        assertEquals(TrialClock.TRIAL_DAYS - 3, TrialClock.remainingDaysState.value)
        val trials = Properties().apply { data.resolve("trials.properties").toFile().reader().use { load(it) } }
        assertEquals(PRIVACY_VERSION, trials.getProperty("777000001.privacy_version"))
        assertEquals(TrialClock.preferences(app)!!.getLong("consent_at_ms", 0).toString(), trials.getProperty("777000001.privacy_at"))
    }

    /** At a cold start the update check waits for the registered client, then the newer offer is fetched, checked and handed to the installer. */
    @Test
    fun aColdStartInstallsTheOfferedUpdate() {
        UpdateInstaller.checkDone = false
        val activity = coldStart()
        await("the installer") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).nextStartedActivity.type)
        assertEquals(File(app.cacheDir, "BririRo-2.0.5.apk").absolutePath, UpdateInstaller.pendingApkPath.value)
    }
}
