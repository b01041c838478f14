package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.bririro.app.AppHost
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

/** The downloads screen over the fake Telegram's downloads, started from the chats screen's Download action. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class DownloadsTest {
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StubTelegram.signOut()
        DownloadTracker.downloads.value = emptyMap()
    }

    private fun waitFor(what: String, check: (List<String>) -> Boolean = { what in it }): List<String> {
        AppHost.awaitShown(screen!!.get(), what, 20_000, check)
        return AppHost.shown(screen!!.get())
    }

    private fun press(label: String) = AppHost.press(screen!!.get(), label)

    /** Shows [content] (the downloads screen unless told) in the test's activity, made at the first call. */
    private fun show(content: @Composable () -> Unit = { DownloadsScreen({}, AppLanguage.ENGLISH) }) {
        if (screen == null) {
            ComposeUiDispatcherReset.reset()
            screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        }
        screen!!.get().setContent(content = content)
    }

    /** Chats, Movie Vault, then Download on its newest file, Lost Signal (resolved as the play gate resolves it). */
    private fun downloadFromChats(): FileItem {
        show { ChatsScreen({}, {}) }
        waitFor("Movie Vault")
        press("Movie Vault")
        waitFor("Lost Signal 2018 1080p WEBRip")
        press("Download")
        return StubTelegram.video(StubTelegram.MOVIE_VAULT, 5242880, "Movie Vault")
    }

    @Test
    fun aDownloadFromAChatShowsItsProgressThenPlaysAndDeletes() {
        StubTelegram.signIn()
        DownloadTracker.register()
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304) // 16 GiB free
        // The tracked states of the download, as the screen reads them.
        val states = CopyOnWriteArrayList<DownloadState>()
        val watch = CoroutineScope(Dispatchers.Default).launch { DownloadTracker.downloads.collect { states.addAll(it.values) } }
        val film = downloadFromChats()
        show()
        waitFor("the download, finished") { film.fileName in it && "Delete" in it }
        watch.cancel()
        assertTrue(states.toString(), states.any { it.fileId == film.videoFileId && it.isActive && it.progress in 1..99 })
        val path = DownloadTracker.downloads.value[film.videoFileId]!!.localPath!!
        assertTrue(File(path).exists())
        // Clear cache deletes the streaming cache but keeps the download.
        val client = TelegramAuthManager.authHolder.client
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
        assertTrue(waitFor("Delete this download?").toString(), AppHost.shown(screen!!.get()).any { film.fileName in it })
        press("Delete")
        waitFor("No downloads")
        assertFalse(File(path).exists())
    }

    @Test
    fun tooLittleFreeStorageShowsTheDownloadersMessage() {
        StubTelegram.signIn()
        ShadowStatFs.registerStats("/", 5_120, 2_560, 2_560) // 10 MiB free, short of the file and 50 MiB
        val film = downloadFromChats()
        show()
        val shown = waitFor("Not enough storage (need ~1586MB, free: 10MB)")
        assertTrue(shown.toString(), film.fileName in shown)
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
