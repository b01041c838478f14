/*
 * Plays Telegram files through the app's playback path with Robolectric. play calls
 * openForPlayback as the library does, waits for the VideoPlayerActivity intent it starts, and
 * builds that activity from the intent. The tests then poll ExoPlayer with StubTelegram.await.
 * setUp signs in, sets IntegrityCheck unlocked, starts a trial now without billing access, clears
 * saved progress and adds the video decoder. tearDown destroys a live player, stops the
 * StreamServer singleton, signs out and finishes the backend if one was prepared.
 */
package unnamed

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.C
import androidx.media3.common.Player
import com.bririro.app.AppHost
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.UserLibraryEntity
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub

/**
 * Playing a file of the fake Telegram (stubs/tdjson): the play gate, the player through the stream
 * server, its saved progress and the next episode. An H.264 decoder that passes its input on stands
 * in for the device's.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Held so tearDown can destroy the player a test leaves open. Tests reassign it each time they
     * open the next player.
     */
    private var controller: ActivityController<VideoPlayerActivity>? = null
    /**
     * Set only by the episode test, which prepares a backend; tearDown skips it while it is null.
     */
    private var backend: BackendStub? = null
    private lateinit var telegram: File

    @Before fun setUp() {
        telegram = AppHost.telegramData()
        StubTelegram.signIn()
        IntegrityCheck.locked = false
        TrialClock.context = app
        // The trial starts now, so playback passes the gate through the trial alone, as
        // applyAccess(false) grants no paid access. The paywall test moves this start back.
        TrialClock.trialStartMs = System.currentTimeMillis()
        BillingAccess.applyAccess(false)
        // The database outlives a test; so would the progress of a file whose id another test's file shares.
        runBlocking { SVRoomDatabase.getInstance(app).watchProgressDao().clearAll() }
        AppHost.addVideoDecoder()
    }

    @After fun tearDown() {
        // A test may already have destroyed this player; only a live one is taken through pause,
        // stop and destroy.
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        StreamServer.getInstance().stopServer()
        StubTelegram.signOut()
        backend?.let(AppHost::finish)
    }

    /** Opens [item] the way the library does (the play gate) and starts the player it opens. */
    private fun play(item: FileItem): VideoPlayerActivity {
        // Passed to the gate so the test can check it is false again once the player has been
        // started.
        val preparing = mutableStateOf(false)
        // The navigation callback throws, so any route the gate takes instead of opening the
        // player, such as the paywall, fails the test with that route.
        openForPlayback(item, mutableStateOf<FileItem?>(item), mutableStateOf(true), app, AppLanguage.ENGLISH, { error("navigated to $it") },
            CoroutineScope(Dispatchers.Main), mutableStateOf(false), preparing)
        var intent: Intent? = null
        // Reading nextStartedActivity takes the intent off Robolectric's queue, so the loop keeps
        // the first non-null one it gets.
        StubTelegram.await("the player to open") { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertFalse(preparing.value)
        // Robolectric does not launch the started intent by itself; the test builds the activity
        // from the captured intent and takes it through setup.
        controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        return controller!!.get()
    }

    private fun awaitReady(activity: VideoPlayerActivity) =
        StubTelegram.await("the player to be ready (error: ${activity.exoPlayer.playerError})") { activity.exoPlayer.playbackState == Player.STATE_READY }

    @Test fun aMovieOfTheLibraryPlaysThroughTheStreamServerAndItsProgressIsOfferedBackNextTime() {
        // Night Train's row in the library, as a scan leaves it.
        val item = UserLibraryEntity("night.train.2019.1080p.bluray.x264", 101, "movie", "Night.Train.2019.1080p.BluRay.x264.mkv", "Night Train",
            null, null, 2019, 7.4f, 1f, "Thriller", "53", chatId = StubTelegram.MOVIE_VAULT, messageId = 2097152, fileSize = 1468006400,
            discoveredAt = 1).toFileItem()
        var activity = play(item)
        assertEquals(StreamingMode.STREAMING, PlaybackSession.mode)
        // In STREAMING mode, the path is a loopback http URL served by StreamServer, not a file on
        // disk.
        assertTrue(PlaybackSession.filePath!!, PlaybackSession.filePath!!.startsWith("http://127.0.0.1:"))
        awaitReady(activity)
        assertTrue(activity.exoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO))
        val started = activity.exoPlayer.currentPosition
        // More than 2 000 ms of progress shows the decoder is actually advancing, not just ready.
        StubTelegram.await("the position to advance") { activity.exoPlayer.currentPosition > started + 2_000 }

        activity.exoPlayer.seekTo(70_000)
        // The seek counts as done only when the player is ready again at or past 70 000 ms.
        StubTelegram.await("the seek") { activity.exoPlayer.playbackState == Player.STATE_READY && activity.exoPlayer.currentPosition >= 70_000 }
        controller!!.pause().stop().destroy()
        val dao = SVRoomDatabase.getInstance(app).watchProgressDao()
        // Destroying the player leads to the progress being saved, which can land after destroy
        // returns. The test therefore polls the DAO until the saved position is at least 70 000.
        StubTelegram.await("the saved progress") { runBlocking { dao.getProgress(item.id) }?.positionMs?.let { it >= 70_000 } == true }

        activity = play(item)
        // On the second play, the saved position is offered as a resume prompt, and playWhenReady
        // stays false until it is answered.
        StubTelegram.await("the resume prompt") { activity.showResumePrompt.value }
        assertTrue(activity.resumePositionMs.longValue >= 70_000)
        assertFalse(activity.exoPlayer.playWhenReady)
    }

    @Test fun anEpisodePlayedToItsEndOffersTheNextOneOfItsChatAndTheLastOneClosesThePlayer() {
        // Episodes 4 and 5 of Caravan in World Series, there when the session starts (the stand-in has
        // nowhere to download a file that arrives later to); the library scan finds them.
        StubTelegram.signOut()
        for ((id, episode) in listOf(7340032 to 4, 8388608 to 5)) AppHost.arrive(telegram, "World Series",
            """{"id": $id, "date": 1734000000, "video": {"file": "files/video.mp4", "size": 734003200, "file_name": "Caravan.S01E0$episode.720p.WEB-DL.mkv"}}""")
        StubTelegram.signIn()
        // A backend is prepared and the device registered so the library scan can run and store
        // the two episodes in the library DAO.
        backend = AppHost.prepare().also { DeviceRegistration.isRegistered(app, it.baseUrl()) }
        runBlocking { DeviceRegistration.register(app); ScanScheduler.getInstance(app).performScan() }
        val episode4 = runBlocking { SVRoomDatabase.getInstance(app).userLibraryDao().getAll() }.first { it.fileName.startsWith("Caravan.S01E04") }

        var activity = play(episode4.toFileItem())
        awaitReady(activity)
        // Seeking to one second before the duration ends the episode quickly.
        activity.exoPlayer.seekTo(activity.exoPlayer.duration - 1_000)
        // The offered title comes from the next file's name, with dots turned to spaces and the
        // extension dropped. For example, Caravan.S01E05.720p.WEB-DL.mkv shows as Caravan S01E05
        // 720p WEB-DL.
        AppHost.awaitShown(activity, "Up next") { it.containsAll(listOf("Up next", "Caravan S01E05 720p WEB-DL")) }
        AppHost.press(activity, "Play now")
        var intent: Intent? = null
        StubTelegram.await("the next player to open") { intent = shadowOf(app).nextStartedActivity; intent != null }
        // Play now finishes this player and starts a new one. The test destroys the old one and
        // builds the next from its intent.
        assertTrue(activity.isFinishing)
        controller!!.pause().stop().destroy()
        controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        activity = controller!!.get()
        assertEquals("Caravan.S01E05.720p.WEB-DL.mkv", PlaybackSession.file!!.fileName)
        awaitReady(activity)
        activity.exoPlayer.seekTo(activity.exoPlayer.duration - 1_000)
        // Episode 5 has no successor in the chat, so reaching its end finishes the player with no
        // pending movie offered.
        StubTelegram.await("the player to close after the last episode") { activity.isFinishing }
        assertNull(activity.pendingMovie.value)
    }

    @Test fun withoutAccessPlaybackGoesToThePaywall() {
        // Moving the trial start back 8 days (8 × 86 400 000 ms) puts now outside the trial, which
        // together with no billing access closes the gate.
        TrialClock.trialStartMs = System.currentTimeMillis() - 8 * 86_400_000L
        BillingAccess.applyAccess(false)
        val item = StubTelegram.video(StubTelegram.MOVIE_VAULT, 2097152, "Movie Vault")
        val routes = mutableListOf<String>()
        val preparing = mutableStateOf(false)
        openForPlayback(item, mutableStateOf<FileItem?>(item), mutableStateOf(true), app, AppLanguage.ENGLISH, { routes += it },
            CoroutineScope(Dispatchers.Main), mutableStateOf(false), preparing)
        // The downloaded-file entry point goes through the same gate, so it must route to the
        // paywall too.
        playDownloaded(app, AppLanguage.ENGLISH, { routes += it }, "1", "Night Train", "/tmp/none.mp4")
        StubTelegram.await("the main looper") { true }
        // Each entry point adds exactly one "paywall" route, in call order, and neither starts a
        // player.
        assertEquals(listOf("paywall", "paywall"), routes)
        assertFalse(preparing.value)
        assertNull(shadowOf(app).nextStartedActivity)
        assertNotNull(TelegramFacade.mediaState.value)
    }
}
