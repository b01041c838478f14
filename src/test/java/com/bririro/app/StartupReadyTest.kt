package com.bririro.app

import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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

/** The start under Robolectric with the stand-in backend and TDLib. */
@RunWith(RobolectricTestRunner::class)
class StartupReadyTest {
    private lateinit var backend: BackendStub
    private val app = ApplicationProvider.getApplicationContext<BririRoApp>()

    @Before fun host() { backend = AppHost.prepare() }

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
}
