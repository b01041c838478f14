package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.bririro.app.AppHost
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import java.io.File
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

    private fun waitFor(what: String, check: (List<String>) -> Boolean = { what in it }): List<String> {
        AppHost.awaitShown(screen!!.get(), what, 20_000, check)
        return AppHost.shown(screen!!.get())
    }

    private fun press(label: String) = AppHost.press(screen!!.get(), label)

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
        waitFor("the download") { name in it && "Delete" in it }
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
        assertTrue(waitFor("Delete this download?").toString(), AppHost.shown(screen!!.get()).any { name in it })
        press("Delete")
        waitFor("No downloads")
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
        var shown = waitFor("No downloads")
        assertFalse(shown.toString(), shown.any { it.startsWith("Storage") })
        free(131_072) // 512 MiB
        shown = waitFor("Storage is running low")
        assertTrue(shown.toString(), "\u2014 512 MB free" in shown)
        free(2_560) // 10 MiB, below the downloader's 50 MiB headroom
        shown = waitFor("Storage almost full")
        assertTrue(shown.toString(), "\u2014 10 MB free" in shown)
    }
}
