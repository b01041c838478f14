/*
 * Runs the app's access rules end to end under Robolectric against a backend server that works in
 * a temporary data directory. Covered are trial start and expiry, keeping the server's trial
 * start, offline premium leases, payment sessions, and the paywall shown in MainActivity. Much of
 * the state sits in shared objects (TrialClock, BillingAccess, SubscriptionManager,
 * IntegrityCheck), so start() resets it before each test and stop() clears the lock after. Tests
 * set trialStartMs directly to choose the age of the install.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bririro.app.AppHost
import com.bririro.app.MainActivity
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import java.util.Properties
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/** Trial, subscription and payment against the stand-in backend, started in-process. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class AccessTest {
    /**
     * Fresh for each test and deleted in stop().
     */
    private lateinit var data: Path
    private lateinit var stub: BackendStub
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * One day in milliseconds.
     */
    private val day = 86_400_000L

    @Before
    fun start() {
        TestAndroidKeyStore.install()
        data = Files.createTempDirectory("backend")
        // The two property files are copied, so the server writes its sessions into the temporary
        // copy and not into the fixture directory.
        for (name in listOf("config.properties", "payment.properties")) {
            File("stubs/backend/data/$name").copyTo(data.resolve(name).toFile())
        }
        stub = BackendStub(data, 0).apply { start() }
        ApiTime.offsetMs = 0L
        ApiClient.configure(stub.baseUrl(), "", "")
        // Either the device is already registered with this server address or it registers now;
        // any result other than RegistrationSucceeded fails the setup.
        assertTrue(DeviceRegistration.isRegistered(app, stub.baseUrl()) ||
            runBlocking { DeviceRegistration.register(app) } === RegistrationSucceeded)
        // Shared state is reset: the lock is cleared, the clock gets a context, and the cached
        // preferences are dropped so they load again.
        IntegrityCheck.locked = false
        TrialClock.context = app
        SubscriptionManager.prefs = null
        SubscriptionManager._status.value = SubscriptionStatus.LOADING
    }

    @After
    fun stop() {
        // The lock lives on in the test process; later tests start unlocked.
        IntegrityCheck.locked = false
        // runCatching covers tests that have already stopped the server.
        runCatching { stub.stop() }
        data.toFile().deleteRecursively()
    }

    @Test
    fun newInstallIsInTrialAndHasAccessUnlessLocked() {
        // A trial that starts now.
        TrialClock.trialStartMs = System.currentTimeMillis()
        runBlocking { BillingAccess.checkServerStatus() }
        assertEquals(AccessStatus.TRIAL, BillingAccess.accessStatus.value)
        assertTrue(BillingAccess.hasAccess())
        // The full trial length remains.
        assertEquals(TrialClock.TRIAL_DAYS, TrialClock.remainingTrialDays())

        // With the lock on, the same fresh trial becomes EXPIRED once applyAccess(false) runs.
        IntegrityCheck.locked = true
        BillingAccess.applyAccess(false)
        assertEquals(AccessStatus.EXPIRED, BillingAccess.accessStatus.value)
        assertFalse(BillingAccess.hasAccess())
    }

    @Test
    fun expiredTrialWithoutSubscriptionHasNoAccess() {
        // Eight days back leaves no trial days.
        TrialClock.trialStartMs = System.currentTimeMillis() - 8 * day
        runBlocking { BillingAccess.checkServerStatus() }
        assertEquals(AccessStatus.EXPIRED, BillingAccess.accessStatus.value)
        assertFalse(BillingAccess.hasAccess())
        assertEquals(0, TrialClock.remainingTrialDays())
    }

    /** A reinstall (or a clock set back) makes a newer local start; the backend's first start wins. */
    @Test
    fun trialSyncKeepsTheBackendsFirstStart() {
        val firstStart = System.currentTimeMillis() - 10 * day
        TrialClock.trialStartMs = firstStart
        // The first sync records the start from ten days ago. The second sync, made with a newer
        // local start, gets the server's earlier start back.
        runBlocking { TrialSyncJob.syncTrialWithServer(42L) }
        TrialClock.trialStartMs = System.currentTimeMillis()
        runBlocking { TrialSyncJob.syncTrialWithServer(42L) }
        assertEquals(firstStart, TrialClock.trialStartMs)
        // The restored start is also written to preferences, and the pending-sync flag is cleared.
        val prefs = TrialClock.preferences(app)!!
        assertEquals(firstStart, prefs.getLong("trial_start_ms", -1L))
        assertFalse(prefs.getBoolean("needs_server_sync", true))
        // Ten days in, no days remain and access is refused.
        assertEquals(0, TrialClock.remainingDaysState.value)
        BillingAccess.applyAccess(false)
        assertFalse(BillingAccess.hasAccess())
    }

    /** Offline, a cached premium lease counts only while the clock is past the last sync, within 14 days. */
    @Test
    fun offlineLeaseRefusesAClockSetBack() {
        // Startup loads the preferences and gets FREE from the server, since no subscription
        // exists.
        runBlocking { SubscriptionStartupCoroutine(app, 0).invoke(this) }
        assertEquals(SubscriptionStatus.FREE, SubscriptionManager.status.value)
        val prefs = SubscriptionManager.prefs!!
        // With the server stopped, each refresh must fall back to the cached values.
        stub.stop()
        val now = System.currentTimeMillis()
        // Writes a cached PREMIUM with the given last sync and lease expiry, committed
        // synchronously before the refresh reads it.
        fun offlineWith(lastSync: Long, expiry: Long): SubscriptionStatus {
            prefs.edit().putString("cached_status", "PREMIUM").putLong("last_sync_ms", lastSync)
                .putLong("lease_expiry_ms", expiry).commit()
            runBlocking { SubscriptionManager.refreshSubscription() }
            return SubscriptionManager.status.value
        }
        // Synced a day ago and leased until tomorrow, so PREMIUM.
        assertEquals(SubscriptionStatus.PREMIUM, offlineWith(now - day, now + day))
        // A last sync in the future means the clock was set back, so FREE.
        assertEquals(SubscriptionStatus.FREE, offlineWith(now + day, now + 2 * day))
        // Fifteen days since the last sync exceeds the 14-day window.
        assertEquals(SubscriptionStatus.FREE, offlineWith(now - 15 * day, now + day))
        // A lease that expired 1 ms ago gives FREE.
        assertEquals(SubscriptionStatus.FREE, offlineWith(now - day, now - 1))
    }

    @Test
    fun paymentSessionLeavesTheUserUnpaid() {
        TrialClock.trialStartMs = System.currentTimeMillis() - 8 * day
        // Creates an annual PayPal session for an expired trial.
        val session = runBlocking { BillingAccess.createPaymentSession("sv_annual", PaymentMethod.PAYPAL) }
        assertTrue(session.toString(), session is PaymentSessionCreated)
        session as PaymentSessionCreated
        assertTrue(session.checkoutUrl.endsWith(session.sessionId))
        // The same method for sv_monthly comes back as PaymentSessionError.
        assertTrue(runBlocking { BillingAccess.createPaymentSession("sv_monthly", PaymentMethod.PAYPAL) } is PaymentSessionError)

        // Creating a session alone grants nothing on either status check.
        runBlocking { BillingAccess.checkServerStatus() }
        runBlocking { SubscriptionManager.refreshSubscription() }
        assertEquals(AccessStatus.EXPIRED, BillingAccess.accessStatus.value)
        assertEquals(SubscriptionStatus.FREE, SubscriptionManager.status.value)
    }

    /**
     * Opens the paywall from home's "Go premium", as MainActivity shows it, with the first region's
     * payment methods; [test] gets the activity and a press by label. Nothing passes the paywall.
     */
    private fun onPaywall(test: (MainActivity, (String) -> Unit) -> Unit) {
        // The trial has expired and access is applied as false before the activity starts.
        TrialClock.trialStartMs = System.currentTimeMillis() - 8 * day
        BillingAccess.applyAccess(false)
        // Three payment methods are offered, and any earlier result or pending session is cleared.
        BillingAccess._offers.value = listOf(PaymentMethod.PAYPAL, PaymentMethod.CRYPTO_USDT, PaymentMethod.TELEGRAM_STARS)
        BillingAccess._lastResult.value = null
        BillingAccess._pendingSession.value = null
        TelegramAuthManager.authHolder.mutableState.value = AuthenticatedState
        // setup() takes the activity through create, start and resume.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        AppHost.awaitShown(activity, "Go premium")
        AppHost.press(activity, "Go premium")
        test(activity) { AppHost.press(activity, it) }
        // Runs after the test body.
        AppHost.awaitShown(activity, "the paywall still") { "Lifetime access" in it && "Watchlists" !in it }
        // Tears the activity down, then idles the main looper so any posted work finishes.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls up to 200 times: it advances the Robolectric main looper by 50 ms and then sleeps
        // 25 ms of real time for background work, so it waits at most 10 s of looper time and 5 s
        // of sleep before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("not reached")
    }

    @Test
    fun paywallPaymentOpensTheCheckoutPageAndLeavesTheUserUnpaid() = onPaywall { activity, press ->
        press("Annual subscription")
        press("PayPal")
        // Waits until the press starts an activity, which is then checked as an ACTION_VIEW of the
        // checkout URL.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val checkout = shadowOf(activity).nextStartedActivity
        val session = BillingAccess.pendingSession.value as PaymentSessionCreated
        assertEquals(Intent.ACTION_VIEW, checkout.action)
        assertEquals(session.checkoutUrl, checkout.dataString)
        // The stand-in holds the session as pending.
        val sessions = Properties().apply { data.resolve("payment_sessions.properties").toFile().reader().use { load(it) } }
        assertTrue(sessions.toString(), sessions.getProperty(session.sessionId).endsWith(" pending"))

        // Cleared so the wait below sees the new check finish.
        BillingAccess._checked.value = false
        press("I have paid")
        // Waits until the check has completed and nothing is busy.
        waitFor { BillingAccess.checked.value && !BillingAccess._busy.value }
        // Still expired, because the session is only pending.
        assertEquals(AccessStatus.EXPIRED, BillingAccess.accessStatus.value)
    }

    @Test
    fun theIntegrityLockRefusesTheGatewayChoice() = onPaywall { activity, press ->
        IntegrityCheck.locked = true
        press("Lifetime access")
        press("Telegram Stars \u2b50")
        // The refusal is recorded as payment_unavailable: nothing is busy, there is no pending
        // session and no browser activity started.
        assertEquals("payment_unavailable", BillingAccess._lastResult.value)
        assertFalse(BillingAccess._busy.value)
        assertNull(BillingAccess.pendingSession.value)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
