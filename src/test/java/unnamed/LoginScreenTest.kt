/*
 * Drives the login screen against the TDLib stub, with one TelegramManager client and a
 * TelegramAuthManager over it shared by the screen and the test. Each test waits for an expected
 * prompt and types into a field through its SetText action. It then presses a button, found by its
 * text, through its OnClick action, and waits again. Waiting polls the main looper while TDLib
 * answers on its own thread. Sign-in is detected through the onLoggedIn callback setting loggedIn,
 * and each test ends by destroying the activity and logging the client out.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The login screen against the fake Telegram of stubs/tdjson (accounts in stubs/telegram/telegram.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class LoginScreenTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own client and auth
     * manager.
     */
    private val client = TelegramManager()
    private val auth = TelegramAuthManager(client)
    private var screen: ActivityController<ComponentActivity>? = null
    private var root: ViewRootForTest? = null
    /**
     * Set only by the screen's onLoggedIn callback; the tests wait on it rather than on any text
     * of the next screen.
     */
    private var loggedIn = false

    @Before
    fun show() {
        // Restore must succeed before the screen is composed; otherwise the assertion stops the
        // test here.
        assertTrue(auth.restore(RuntimeEnvironment.getApplication()))
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen!!.get().setContent { LoginScreen(onLoggedIn = { loggedIn = true }, auth = auth) }
        // Fifty milliseconds of looper time let the first composition and layout run, so findRoot
        // finds the Compose root.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root = findRoot(screen!!.get().window.decorView)
    }

    @After
    fun close() {
        // Each step uses a safe call, so a setup that failed before the activity was built does
        // not throw here.
        screen?.pause()?.stop()?.destroy()
        // Compose's snapshot notices, left queued, would be lost to the next test.
        shadowOf(Looper.getMainLooper()).idle()
        // Ends the session the test signed in. The next test's client therefore starts its own
        // sign-in.
        runBlocking { client.logout() }
    }

    private fun findRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) }
        }

    /**
     * Merged nodes put a button's text and its OnClick on the same node, which press relies on.
     */
    private fun nodes(): List<SemanticsNode> = root!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun texts(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Lets TDLib answer (on its own thread) and the screen recompose until [done]. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time because TDLib answers on its own thread, independent of
        // Robolectric's clock. On timeout, the assertion reports what the screen shows.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("not shown: $what; shows ${texts()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Advancing the looper runs posted work. The real sleep gives the TDLib thread time to
            // deliver its answer.
            Thread.sleep(20)
        }
    }

    private fun waitForText(text: String) = waitFor(text) { text in texts() }

    /** Types [value] into the step's field, as the remote's keyboard would. */
    private fun type(value: String) {
        // Takes the first node that accepts text. If a step shows more than one field, the first
        // in tree order gets the value.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Presses what shows [label], as a D-pad centre press on it would. */
    private fun press(label: String) {
        val node = nodes().first {
            // Both conditions are needed: matching on text alone could pick a label that reads the
            // same but cannot be clicked.
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun sendNumber(number: String) {
        type(number)
        press("Send code")
        // Waiting for the code prompt ensures the next type call goes into the code field, not the
        // number field.
        waitForText("Enter the code Telegram sent to your account.")
    }

    @Test
    fun aWrongCodeShowsItsErrorAndTheRightCodeSignsIn() {
        waitForText("Enter your Telegram phone number with its country code.")
        sendNumber("+1 555 0100")
        type("12345")
        press("Sign in")
        // 12345 is refused. The code prompt stays shown alongside the error, so 22222 is typed
        // into the same step.
        waitForText("Wrong code. Check it and try again.")
        assertTrue("Enter the code Telegram sent to your account." in texts())
        type("22222")
        press("Sign in")
        waitFor("the next screen") { loggedIn }
    }

    @Test
    fun fromTheQrCodeANumberRestartsTheSignIn() {
        waitForText("Sign in with a QR code")
        press("Sign in with a QR code")
        waitForText("Open Telegram on your phone, go to Settings > Devices > Link Desktop Device and scan this code.")
        assertTrue(auth.authStateFlow.value.let { it is WaitQrState && it.link.startsWith("tg://login?token=") })
        press("Sign in with a phone number")
        sendNumber("+15550101")
        type("33333")
        press("Sign in")
        // This account asks for its password after the code. The hint comes from the account's
        // data, and open-sesame completes the sign-in.
        waitForText("Hint: two words")
        type("open-sesame")
        press("Sign in")
        waitFor("the next screen") { loggedIn }
    }
}
