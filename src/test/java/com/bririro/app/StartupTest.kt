package com.bririro.app

import android.content.Context
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub
import unnamed.AuthenticatedState
import unnamed.ScanScheduler
import unnamed.SignedOutState
import unnamed.TelegramAuthManager
import unnamed.TrialClock

/** The launcher activity's first screens: the splash and the privacy consent. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private lateinit var backend: BackendStub
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Before fun host() { backend = AppHost.prepare() }

    private var screen: ActivityController<MainActivity>? = null

    @After fun stop() {
        screen?.pause()?.stop()?.destroy()
        AppHost.finish(backend)
    }

    /** Opens MainActivity; the start's session restore finds no session (signed out). */
    private fun openSignedOut(): MainActivity {
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen!!.get()
        TelegramAuthManager.authHolder.mutableState.value = SignedOutState
        AppHost.advance(1000)
        return activity
    }

    /** A session that ends while the user is in the library opens the sign-in. */
    @Test
    fun aSessionThatEndsOpensTheSignIn() {
        acceptPrivacyConsent(app)
        TelegramAuthManager.authHolder.mutableState.value = AuthenticatedState
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val view = screen!!.get().window.decorView
        AppHost.advance(3000)
        assertTrue(AppHost.texts(view).toString(), "Watchlists" in AppHost.texts(view))
        TelegramAuthManager.authHolder.mutableState.value = SignedOutState
        AppHost.advance(2000)
        assertTrue(AppHost.texts(view).toString(), "Enter your Telegram phone number with its country code." in AppHost.texts(view))
    }

    /** Signing in on the login route starts the library scan and opens home. */
    @Test
    fun signingInStartsTheLibraryScan() {
        acceptPrivacyConsent(app)
        val view = openSignedOut().window.decorView
        assertTrue(AppHost.texts(view).toString(), "Enter your Telegram phone number with its country code." in AppHost.texts(view))
        assertTrue(ScanScheduler.getInstance(app).scanJob == null)
        TelegramAuthManager.authHolder.mutableState.value = AuthenticatedState
        AppHost.advance(1000)
        assertTrue(ScanScheduler.getInstance(app).scanJob != null)
        assertTrue(AppHost.texts(view).toString(), "Watchlists" in AppHost.texts(view))
    }

    /** A signed-out user who has not agreed to the privacy policy is led from the splash to it. */
    @Test
    fun splashLeadsASignedOutUserToThePrivacyConsent() {
        val activity = openSignedOut()
        assertTrue(AppHost.texts(activity.window.decorView).containsAll(listOf("Privacy policy", "I AGREE")))
    }

    /**
     * I Agree, once the text is read to its end, records the consent for the trial sync and moves
     * on to the login route.
     */
    @Test
    fun agreeingRecordsTheConsentAndMovesOn() {
        val activity = openSignedOut()
        val view = activity.window.decorView
        fun press(key: Int) {
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            AppHost.advance(500)
        }
        repeat(12) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        press(KeyEvent.KEYCODE_ENTER)
        AppHost.advance(2000)
        // On to the login route: the consent is gone.
        assertTrue(AppHost.texts(view).toString(), "I AGREE" !in AppHost.texts(view))
        val prefs = TrialClock.preferences(app)!!
        assertEquals(PRIVACY_VERSION, prefs.getString("consent_version", null))
        assertTrue(prefs.getBoolean("consent_sync_pending", false))
        assertTrue(hasPrivacyConsent(app))
    }
}
