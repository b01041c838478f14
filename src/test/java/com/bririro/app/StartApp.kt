/*
 * Drives the whole app under Robolectric as one scripted session. The host is prepared, a
 * main-thread image loader is installed, MainActivity is opened and the start is run by hand, and
 * then each screen is steered with AppHost presses, typing and D-pad keys. Each step waits for a
 * text or a condition before the next acts, so the calls must keep the order in which the screens
 * appear. State carries from step to step: the watchlist scan preferences, the Telegram data a new
 * episode is added to, the watch progress in Room and the tracked downloads. shoot saves what each
 * screen shows as a PNG.
 */
package com.bririro.app

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import unnamed.BillingAccess
import unnamed.DownloadTracker
import unnamed.IntegrityCheck
import unnamed.StartupGate

/**
 * The start command, not one of the tests (its name matches no test pattern: only
 * `-Dtest=StartApp` runs it). Robolectric, the host, creates BririRoApp, whose security check fails
 * closed without the native library; the start goes on behind it, with the backend stand-in
 * in-process and the TDLib stand-in (on a copy of its data) found through jna.library.path.
 * MainActivity opens, and a user walks through its routes with D-pad presses: the privacy consent,
 * the sign-in, the library, a series added to a watchlist, the new-episode scan finding an episode
 * that arrives later, a film played, a film downloaded from a chat, listed and deleted, and the watch
 * history. What shows at each step is written to target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
class StartApp {
    /**
     * Emptied and recreated when the class is instantiated, so the directory only ever holds the
     * images of the latest run.
     */
    private val shots = File("target/screenshots").apply { deleteRecursively(); mkdirs() }

    /** Writes what [activity] shows, with the dialogs over it, to [name].png. */
    private fun shoot(activity: Activity, name: String) {
        // Advances by 1000 before drawing, so the image shows the screen as it stands after that
        // advance rather than as it was when the last call returned.
        AppHost.advance(1000)
        val view = activity.window.decorView
        // With qualifiers w960dp-h540dp at xhdpi (density 2.0) the decor view is 1920 by 1080
        // pixels; a view not yet laid out would have width 0, and createBitmap throws on a zero
        // size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Dialogs have windows of their own, which the activity's decor view does not draw, so
        // each showing one is painted on top; for VideoPlayerActivity the filter passes none, and
        // only the player's own view is drawn.
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing && activity !is VideoPlayerActivity }) {
            val over = dialog.window!!.decorView
            canvas.save()
            // Centres the dialog over the screen: an 800 by 400 dialog on 1920 by 1080 is shifted
            // by (560, 340).
            canvas.translate((view.width - over.width) / 2f, (view.height - over.height) / 2f)
            over.draw(canvas)
            canvas.restore()
        }
        val file = File(shots, "$name.png")
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${file.absolutePath}")
    }

    private fun step(what: String) = println("step: $what")

    /**
     * Sends a full press, down then up, as a remote would, then advances by 1000 so the screen can
     * react before the next key.
     */
    private fun key(activity: Activity, code: Int) {
        activity.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        AppHost.advance(1000)
    }

    @Test
    fun start() {
        // Sends the app's log output to the console, next to the step and wrote lines.
        ShadowLog.stream = System.out
        val backend = AppHost.prepare()
        val telegram = AppHost.telegramData()
        AppHost.addVideoDecoder()
        val app = ApplicationProvider.getApplicationContext<BririRoApp>()
        // Posters decode on the main thread here: with Robolectric's native graphics a Coil 3 decode
        // on a worker thread can abort the JVM ("Class not found: java/nio/FloatBuffer").
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(app).decoderCoroutineContext(Dispatchers.Main).build())
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and can be drawn and pressed.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.advance(2000)
        shoot(activity, "splash")

        // What onCreate does after its security check.
        StartupGate.initialize(app)
        app.startInitialization()
        AppHost.awaitShown(activity, "I AGREE")
        AppHost.advance(1000)
        shoot(activity, "privacy_consent")

        step("the privacy policy, read to its end with the D-pad, agreed to")
        // The agree button only takes effect once the policy has been scrolled to its end, which
        // twelve DPAD_DOWN presses reach.
        repeat(12) { key(activity, KeyEvent.KEYCODE_DPAD_DOWN) }
        key(activity, KeyEvent.KEYCODE_ENTER)
        AppHost.awaitShown(activity, "Enter your Telegram phone number with its country code.")
        step("sign-in with the stand-in account +15550100, code 22222")
        AppHost.type(activity, "+15550100")
        AppHost.press(activity, "Send code")
        AppHost.awaitShown(activity, "Enter the code Telegram sent to your account.")
        AppHost.type(activity, "22222")
        shoot(activity, "login_code")
        AppHost.press(activity, "Sign in")
        AppHost.awaitShown(activity, "Watchlists")
        shoot(activity, "home")

        step("the library (the scan that signing in starts): TV series, Monsoon Street")
        AppHost.press(activity, "TV series")
        // The only wait given 120_000: the title appears only after the library scan that signing
        // in starts has listed it.
        AppHost.awaitShown(activity, "Monsoon Street", 120_000)
        shoot(activity, "series")
        AppHost.press(activity, "Monsoon Street")
        AppHost.awaitShown(activity, "One street, one rainy season, six households.")
        shoot(activity, "series_detail")
        step("Monsoon Street added to a new watchlist, My series, through the watchlist picker")
        AppHost.press(activity, "+  Add to watchlist")
        AppHost.press(activity, "+  New watchlist")
        AppHost.type(activity, "My series")
        AppHost.press(activity, "Confirm")
        AppHost.awaitShown(activity, "My series")
        shoot(activity, "watchlist_picker")
        AppHost.press(activity, "My series")
        key(activity, KeyEvent.KEYCODE_BACK)
        step("Northern Lines added to My series (the new-episode scan looks at lists of two files or more)")
        AppHost.press(activity, "Northern Lines")
        AppHost.awaitShown(activity, "A railway detective works the line to the Arctic.")
        AppHost.press(activity, "+  Add to watchlist")
        AppHost.press(activity, "My series")
        key(activity, KeyEvent.KEYCODE_BACK)
        key(activity, KeyEvent.KEYCODE_BACK)

        step("the watchlist: its first new-episode scan finds nothing new")
        val scans = app.getSharedPreferences("watchlist_scan", Context.MODE_PRIVATE)
        AppHost.press(activity, "Watchlists")
        // The first visit starts the scan; the wait ends only when a scan time has been stored and
        // the list shows the episode E02.
        AppHost.awaitShown(activity, "the scanned list") { scans.getLong("last_watchlist_scan_time", 0) > 0 && "Season 1 · E02" in it }
        var shown = AppHost.shown(activity)
        // The first scan sets the baseline: E07 is listed, and no "New episodes" line appears,
        // because nothing has arrived since.
        assertTrue(shown.toString(), shown.containsAll(listOf("My series", "Season 1 · E07")) && shown.none { it.startsWith("New episodes") })
        shoot(activity, "watchlist")
        key(activity, KeyEvent.KEYCODE_BACK)

        step("a new episode of Monsoon Street arrives in World Series; 5 hours pass")
        AppHost.arrive(telegram, "World Series",
            """{"id": 6291456, "date": 1734000000, "video": {"file": "files/video.mp4", "size": 734003200, "file_name": "Monsoon.Street.S01E03.720p.WEB-DL.mkv"}}""")
        // Moves the stored scan time back by 5 × 3_600_000 = 18_000_000 ms, so the next visit sees
        // the last scan as five hours old; commit() writes synchronously, before the press that
        // reads it.
        scans.edit().putLong("last_watchlist_scan_time", scans.getLong("last_watchlist_scan_time", 0) - 5 * 3_600_000L).commit()
        AppHost.press(activity, "Watchlists")
        AppHost.awaitShown(activity, "New episodes added: 1")
        AppHost.awaitShown(activity, "Season 1 · E03")
        shoot(activity, "watchlist_new_episode")
        key(activity, KeyEvent.KEYCODE_BACK)

        step("Night Train played (the integrity lock opened, as the tests begin behind it): a minute and more watched")
        IntegrityCheck.locked = false
        BillingAccess.applyAccess(false)
        AppHost.press(activity, "Movies")
        AppHost.awaitShown(activity, "Night Train")
        AppHost.press(activity, "Night Train")
        // nextStartedActivity removes the intent it returns, so the loop polls until one is there,
        // advancing by 100 each turn for up to 30 s of wall time.
        var intent = shadowOf(activity).nextStartedActivity
        val end = System.currentTimeMillis() + 30_000
        while (intent == null && System.currentTimeMillis() < end) {
            AppHost.advance(100)
            intent = shadowOf(activity).nextStartedActivity
        }
        assertTrue("the player did not open; shows ${AppHost.shown(activity)}", intent != null)
        // Robolectric records started activities but does not launch them, so the player is built
        // by hand from the captured intent.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val exo = player.get().exoPlayer
        AppHost.awaitShown(player.get(), "the player ready (error: ${exo.playerError})") { exo.playbackState == Player.STATE_READY }
        // Seeks to 70 s, past the one minute the step calls for, and then waits until playback is
        // ready at that position.
        exo.seekTo(70_000)
        AppHost.awaitShown(player.get(), "the seek") { exo.playbackState == Player.STATE_READY && exo.currentPosition >= 70_000 }
        shoot(player.get(), "player")
        // Ends the player's lifecycle; the saved progress is then awaited in the database rather
        // than expected the moment destroy returns.
        player.pause().stop().destroy()
        val progress = SVRoomDatabase.getInstance(app).watchProgressDao()
        AppHost.awaitShown(activity, "the saved progress") { runBlocking { progress.getContinueWatching() }.isNotEmpty() }

        step("Lost Signal downloaded through the Download action of its row in Chats, Movie Vault")
        key(activity, KeyEvent.KEYCODE_BACK)
        AppHost.press(activity, "Chats")
        AppHost.awaitShown(activity, "Movie Vault")
        AppHost.press(activity, "Movie Vault")
        AppHost.awaitShown(activity, "Lost Signal 2018 1080p WEBRip")
        shoot(activity, "chat_videos")
        AppHost.press(activity, "Download")
        key(activity, KeyEvent.KEYCODE_BACK)
        key(activity, KeyEvent.KEYCODE_BACK)
        AppHost.press(activity, "Downloads")
        val film = "Lost.Signal.2018.1080p.WEBRip.mkv"
        // A lambda, so each call reads the tracker's current map and sees the download's progress
        // as it changes.
        val download = { DownloadTracker.downloads.value.values.firstOrNull { it.fileName == film } }
        AppHost.awaitShown(activity, "the film's download, complete") { film in it && download()?.isComplete == true }
        shoot(activity, "downloads")
        step("the download deleted through its confirm dialog")
        // A complete download is expected to have a local path; the file is checked before
        // deletion so that the later assertFalse proves the delete removed it.
        val path = download()!!.localPath!!
        assertTrue(File(path).exists())
        AppHost.press(activity, "Delete")
        AppHost.awaitShown(activity, "Delete this download?")
        shoot(activity, "downloads_confirm")
        // The same label a second time: this press hits the dialog's confirm button, not the row
        // action.
        AppHost.press(activity, "Delete")
        AppHost.awaitShown(activity, "No downloads")
        assertFalse("$path is still on disk", File(path).exists())
        shoot(activity, "downloads_deleted")
        key(activity, KeyEvent.KEYCODE_BACK)

        step("watch history: the film")
        AppHost.press(activity, "Watch history")
        AppHost.awaitShown(activity, "Night Train in the history") { it.any { t -> t.startsWith("Night Train") } }
        shown = AppHost.shown(activity)
        // A history row with the "%  ·  " separator carries the percentage watched that the played
        // minute recorded.
        assertTrue(shown.toString(), shown.any { it.contains("%  ·  ") })
        shoot(activity, "watch_history")
        AppHost.finish(backend)
    }
}
