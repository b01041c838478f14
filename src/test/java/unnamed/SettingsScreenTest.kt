/*
 * Composes the settings screen, the language switch, the support form and inbox, and
 * MainActivity's delete-all, then drives them through semantics actions. show composes content in
 * a fresh activity and records its Compose root. nodes also reads a dialog while it is showing, so
 * presses and typing reach its content. waitFor polls up to 200 rounds before failing with what is
 * shown. withBackend starts a BackendStub on a temporary copy of its files, registers the device,
 * runs the test, and then always stops the stub and deletes the copy. closeScreen destroys the
 * activity and resets the shared language to English.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.bririro.app.AppHost
import com.bririro.app.MainActivity
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

/** The settings screen and the support form, composed as the app shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class SettingsScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    private var root: ViewRootForTest? = null
    /**
     * Typed as out ComponentActivity so it can also hold the MainActivity controller of the
     * delete-all test, which closeScreen then destroys.
     */
    private var screen: ActivityController<out ComponentActivity>? = null

    @After
    fun closeScreen() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings live on in the test process; the next test starts in English.
        SettingsManager.settingsState.value = SettingsManager.settingsState.value.copy(language = AppLanguage.ENGLISH)
    }

    private fun findRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) }
        }

    private fun show(content: @Composable () -> Unit) {
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen!!.get().setContent(content = content)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root = findRoot(screen!!.get().window.decorView)
    }

    private fun nodes(): List<SemanticsNode> =
        listOfNotNull(root, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::findRoot))
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun texts(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /**
     * Matches a node on its exact text or on a content description containing the label, so a node
     * without Text is found too. The first match in tree order wins.
     */
    private fun node(label: String): SemanticsNode = nodes().first {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } ||
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
    }

    private fun waitFor(done: () -> Boolean) {
        // Each round advances the looper by 50 ms and sleeps 25 ms of real time, so the limit is
        // about 10 s of looper time and 5 s of wall time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("not shown: ${texts()}")
    }

    /** Presses what shows [label], as a D-pad centre press on it would. */
    private fun press(label: String) {
        // Fails with a NullPointerException if the matched node has no OnClick action.
        node(label).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun type(label: String, text: String) {
        node(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun surfaceModeAndCacheLimitChosenOnTheScreenAreWhatThePlayerAndDownloaderReadAfterARestart() {
        SettingsManager.loadSettings(context)
        show { SettingsScreen({}, {}) }
        press("Always TextureView")
        press("8 GB")
        // The in-memory values are overwritten without saving, so loadSettings can only bring back
        // what the screen's presses persisted.
        SettingsManager.settingsState.value = SettingsManager.settingsState.value.copy(playerSurfaceMode = SurfaceMode.AUTO, maxCacheSizeMb = 4096)
        SettingsManager.loadSettings(context)
        // The player's surface choice and the downloader's eviction read these fields.
        assertEquals(SurfaceMode.FORCE_TEXTURE, SettingsManager.settingsState.value.playerSurfaceMode)
        assertEquals(8192, SettingsManager.settingsState.value.maxCacheSizeMb)
    }

    @Test
    fun choosingHebrewRelaysTheScreenOutRightToLeftInHebrew() {
        SettingsManager.loadSettings(context)
        SettingsManager.saveSettings(SettingsManager.settingsState.value.copy(language = AppLanguage.ENGLISH))
        show { LocalizedApp { SettingsScreen({}, {}) } }
        // In English, the layout is left-to-right, so Back sits to the left of the Settings title.
        assertTrue(node("Back").boundsInRoot.left < node("Settings").boundsInRoot.left)

        // Presses the Hebrew entry, then waits for the Hebrew settings title, since the screen
        // recomposes after the shared language changes.
        press("עברית")
        waitFor { "הגדרות" in texts() }
        // substringAfter("  ") drops a prefix ending in two spaces from each text. A text without
        // that separator is kept whole, so a plain title still matches.
        assertTrue(texts().toString(), "Settings" !in texts() && "שפה" in texts().map { it.substringAfter("  ") })
        // The back button now stands to the right of the title.
        assertTrue(node("חזרה").boundsInRoot.left > node("הגדרות").boundsInRoot.left)
        // Reloading shows that the Hebrew choice was saved, not just applied in memory.
        SettingsManager.loadSettings(context)
        assertEquals(AppLanguage.HEBREW, SettingsManager.language)
    }

    /** Runs [test] against the stand-in backend, with this device registered there. */
    private fun withBackend(test: (java.nio.file.Path) -> Unit) {
        // Installed before the device registers with the stub below.
        TestAndroidKeyStore.install()
        val data = Files.createTempDirectory("backend")
        for (name in listOf("config.properties", "support.properties")) {
            File("stubs/backend/data/$name").copyTo(data.resolve(name).toFile())
        }
        val stub = BackendStub(data, 0).apply { start() }
        try {
            ApiTime.offsetMs = 0L
            ApiClient.configure(stub.baseUrl(), "", "")
            DeviceRegistration.isRegistered(context, stub.baseUrl())
            runBlocking { DeviceRegistration.register(context) }
            test(data)
        } finally {
            stub.stop()
            data.toFile().deleteRecursively()
        }
    }

    @Test
    fun contactFormTellsASentTicketAndThenTheRateLimit() = withBackend {
        show { ContactFormDialog(AppLanguage.ENGLISH) {} }
        type("Subject", "Playback")
        type("Your message", "The player stops after a minute")
        press("Send")
        // The sent ticket is confirmed through the toast text, not through any node of the form.
        waitFor { ShadowToast.getTextOfLatestToast() == "Message sent. We'll reply soon." }

        // A second ticket within the stand-in's minimum interval is refused with 429.
        type("Your message", "Still stopping")
        press("Send")
        // Compared against the localized string for the key, so the test follows that entry's
        // English text.
        waitFor { ShadowToast.getTextOfLatestToast() == Strings.localized("contact_rate_limited", AppLanguage.ENGLISH) }
        // The refused draft stays in the form.
        assertEquals("Still stopping", node("Your message").config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun aReplyFromTheThreadReachesTheTicketAndClosingEndsIt() = withBackend {
        val repository = ContactRepository.getInstance(context)
        runBlocking { repository.sendMessage("No sound", "Audio") }
        // single() fails unless exactly one ticket exists. Its short code, prefixed with "#", is
        // then both the text awaited and the label pressed.
        val code = "#" + repository.supportState.value.tickets.single().shortCode
        show { SupportInboxContent(AppLanguage.ENGLISH) }
        waitFor { code in texts() }
        press(code)
        waitFor { "Reply" in texts() }
        press("Reply")
        type("Your message", "It is the left channel")
        press("Send")
        // The reply shows up in the open thread once the send completes.
        waitFor { "It is the left channel" in texts() }

        press("Close ticket")
        waitFor { "Closed" in texts() }
    }

    /** Delete all, in the settings as MainActivity shows them: the stand-in's tickets go and the app shows the sign-in. */
    @Test
    fun deleteAllDeletesTheDataAndOpensTheSignIn() = withBackend { data ->
        runBlocking { ContactRepository.getInstance(context).sendMessage("No sound", "Audio") }
        StubTelegram.signIn()
        // TDLib's closed state comes after the client stopped reading, as it can once logOut is answered.
        val client = TelegramAuthManager.authHolder.client
        val onState = client.authorizationStateHandler!!
        // The saved handler is called for every other state, and authorizationStateClosed is
        // dropped. The app therefore has to reach the sign-in without ever seeing the closed
        // state.
        client.authorizationStateHandler = { if (it.get("@type").asString != "authorizationStateClosed") onState(it) }
        // Assigned to screen, so closeScreen destroys MainActivity after the test.
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen!!.get()
        AppHost.awaitShown(activity, "Watchlists")
        AppHost.press(activity, "Settings")
        AppHost.press(activity, "Delete all")
        // Back closes the panel while the deletion runs; the deletion goes on to the end.
        node("Delete").config[SemanticsActions.OnClick].action!!.invoke()
        // Back is pressed right after the confirmation, while the deletion is still running.
        ShadowDialog.getLatestDialog().onBackPressed()
        AppHost.awaitShown(activity, "Enter your Telegram phone number with its country code.")
        // The stub's tickets directory must be empty, so the ticket sent at the start is gone as
        // well.
        assertEquals(0, data.resolve("tickets").toFile().list()!!.size)
    }
}
