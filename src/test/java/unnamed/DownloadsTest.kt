package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowStatFs

/** The downloads screen over the fake Telegram's downloads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class DownloadsTest {
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StubTelegram.signOut()
    }

    private fun findRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) }
        }

    /** The screen's root, or the dialog's while one shows. */
    private fun root(): ViewRootForTest =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::findRoot)
            ?: findRoot(screen!!.get().window.decorView)!!

    private fun texts() = root().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun waitFor(done: (List<String>) -> Boolean): List<String> {
        StubTelegram.await("the screen") {
            // Robolectric draws no frame, so the layout that composes the lazy list's rows is asked for here.
            root().view.apply { requestLayout(); measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(left, top, right, bottom) }
            done(texts())
        }
        return texts()
    }

    /** Presses what shows [label], as a D-pad centre press on it would. */
    private fun press(label: String) {
        root().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } && it.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun show() {
        ComposeUiDispatcherReset.reset()
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen!!.get().setContent { DownloadsScreen({}, AppLanguage.ENGLISH) }
    }

    @Test
    fun theScreenListsAFinishedDownloadAndDeletesItsFile() {
        StubTelegram.signIn()
        DownloadTracker.register()
        val client = TelegramAuthManager.authHolder.client
        val message = runBlocking {
            client.sendAndAwait(client.gson.toJson(mapOf("@type" to "getMessage", "chat_id" to StubTelegram.MOVIE_VAULT, "message_id" to 3145728)), 5_000)
        }!!
        val document = message.getAsJsonObject("content").getAsJsonObject("document")
        val fileId = document.getAsJsonObject("document").get("id").asInt
        val name = document.get("file_name").asString
        DownloadTracker.register(fileId, name, 100)
        val path = runBlocking { TelegramFacade.downloadManager.downloadFile(fileId) }!!
        assertTrue(File(path).exists())

        show()
        waitFor { name in it && "Delete" in it }
        // Clear cache deletes the streaming cache but keeps the download.
        val streamed = File(client.filesDirectory, "videos/streamed.part").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        press("Clear cache")
        StubTelegram.await("the cache cleared") { !streamed.exists() }
        assertTrue(File(path).exists())
        // Play opens the player on the downloaded file (behind the integrity check, in the trial).
        IntegrityCheck.locked = false
        TrialClock.context = RuntimeEnvironment.getApplication()
        TrialClock.trialStartMs = System.currentTimeMillis()
        BillingAccess.applyAccess(false)
        press("\u25b6  Play")
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(screen!!.get()).nextStartedActivity?.component?.className)
        assertEquals(path, PlaybackSession.filePath)
        press("Delete")
        assertTrue(waitFor { "Delete this download?" in it }.toString(), texts().any { name in it })
        press("Delete")
        waitFor { "No downloads" in it }
        assertFalse(File(path).exists())
    }

    @Test
    fun theBannerShowsHowLowTheFreeSpaceIs() {
        // Free space in 4 KiB blocks, for every path (the app's files folder and TDLib's under it).
        fun free(blocks: Int) {
            ShadowStatFs.registerStats("/", blocks * 2, blocks, blocks)
            StorageMonitor.refresh(RuntimeEnvironment.getApplication())
        }
        free(1 shl 20) // 4 GiB
        show()
        var shown = waitFor { "No downloads" in it }
        assertFalse(shown.toString(), shown.any { it.startsWith("Storage") })
        free(131_072) // 512 MiB
        shown = waitFor { "Storage is running low" in it }
        assertTrue(shown.toString(), "\u2014 512 MB free" in shown)
        free(2_560) // 10 MiB, below the downloader's 50 MiB headroom
        shown = waitFor { "Storage almost full" in it }
        assertTrue(shown.toString(), "\u2014 10 MB free" in shown)
    }
}
