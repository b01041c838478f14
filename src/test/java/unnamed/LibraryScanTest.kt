/*
 * Drives the library scan end to end over three things: a BackendStub on copies of
 * config.properties and catalog.json, an account read from a copied telegram.json whose folder
 * reaches native code through TDJSON_STUB_DATA, and the app's Room database. Setup registers the
 * device and starts a test WorkManager with a synchronous executor. Teardown logs out, clears the
 * variable, stops the stub, deletes both folders, and nulls the singletons and the database so the
 * next test builds them afresh. Tests sign in, run BackgroundScanWorker, MetadataRefreshWorker or
 * performScan, and compare rows by file key.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.UserLibraryEntity
import com.bririro.app.worker.BackgroundScanWorker
import com.bririro.app.worker.MetadataRefreshWorker
import com.sun.jna.Library
import com.sun.jna.Native
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * The library scan over the stand-in Telegram account (a copy of stubs/telegram/telegram.json,
 * which the TDLib stand-in reads again when it changes) and the stand-in backend's catalog.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryScanTest {
    /**
     * The C library is bound through JNA because the JVM cannot change its own environment, while
     * native code reads the process environment.
     */
    private interface LibC : Library {
        fun setenv(name: String, value: String, overwrite: Int): Int
        fun unsetenv(name: String): Int
    }

    private val libc = Native.load("c", LibC::class.java)
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backendData: Path
    private lateinit var telegramData: Path
    private lateinit var backend: BackendStub
    private var screen: ActivityController<ComponentActivity>? = null
    /**
     * This is a getter, so each use calls SVRoomDatabase.getInstance again and picks up the
     * database built after teardown nulled the previous one.
     */
    private val library get() = SVRoomDatabase.getInstance(app).userLibraryDao()

    @Before
    fun start() {
        TestAndroidKeyStore.install()
        IntegrityCheck.locked = false
        backendData = Files.createTempDirectory("backend")
        for (name in listOf("config.properties", "catalog.json")) File("stubs/backend/data/$name").copyTo(backendData.resolve(name).toFile())
        backend = BackendStub(backendData, 0).apply { start() }
        ApiTime.offsetMs = 0L
        ApiClient.configure(backend.baseUrl())
        // Registration runs only when no identity is stored for this base URL.
        if (!DeviceRegistration.isRegistered(app, backend.baseUrl())) runBlocking { DeviceRegistration.register(app) }
        telegramData = Files.createTempDirectory("telegram")
        File("stubs/telegram/telegram.json").copyTo(telegramData.resolve("telegram.json").toFile())
        // The overwrite flag 1 replaces any value already set, and the variable is in place before
        // any test signs in.
        libc.setenv("TDJSON_STUB_DATA", telegramData.toString(), 1)
        // SynchronousExecutor makes WorkManager run each piece of work on the calling thread
        // instead of a thread pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The session and the update listener's chats are shared across tests, so both are reset
        // here.
        runBlocking { TelegramAuthManager.lock.logout() }
        TelegramAuthManager.updateListener.chats.value = emptyList()
        libc.unsetenv("TDJSON_STUB_DATA")
        backend.stop()
        backendData.toFile().deleteRecursively()
        telegramData.toFile().deleteRecursively()
        // Reflection sets each holder's static instance field to null. Otherwise the next test
        // would reuse objects bound to the closed database.
        for (holder in listOf(ScanScheduler::class.java, ProfileRepository::class.java, LibraryPool::class.java)) {
            holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // Closing and nulling INSTANCE makes the next getInstance open a new database.
        SVRoomDatabase.INSTANCE?.close()
        SVRoomDatabase.INSTANCE = null
    }

    /**
     * Polls check for up to 20 s, idling the main looper before each 20 ms sleep so that work
     * posted to the main thread can run. Once the deadline passes, the assertion fails the test
     * and names what it was waiting for.
     */
    private fun await(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs the app's session in to the stand-in account (+15550100, code 22222). */
    private fun signIn() {
        val auth = TelegramAuthManager.authHolder
        // The session store must restore the client. The auth flow is then awaited through each
        // step in order: phone number, code, signed in.
        assertTrue(TelegramAuthManager.sessionStore.restore(app))
        await("the phone number step") { auth.authStateFlow.value == SignedOutState }
        auth.sendPhoneNumber("+15550100")
        await("the code step") { auth.authStateFlow.value == WaitCodeState }
        // The code is sent as a raw JSON request through the client, serialized with the client's
        // own Gson.
        auth.client.send(auth.client.gson.toJson(mapOf("@type" to "checkAuthenticationCode", "code" to "22222")))
        await("sign-in") { auth.authStateFlow.value == AuthenticatedState }
    }

    private fun runWorker(worker: Class<out ListenableWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val manager = WorkManager.getInstance(app)
        // Waits for the enqueue to complete, then polls until the state is finished, a test that
        // succeeded, failed and cancelled all pass.
        manager.enqueue(request).result.get()
        await("the worker") { manager.getWorkInfoById(request.id).get()!!.state.isFinished }
        return manager.getWorkInfoById(request.id).get()!!.state
    }

    /**
     * Blocks until performScan returns, because the tests read rows straight after.
     */
    private fun scan() = runBlocking { ScanScheduler.getInstance(app).performScan() }

    /** Title, TMDB id, season and episode of each row, by file key. */
    private fun rows(): Map<String, List<Any?>> = runBlocking { library.getAll() }
        .associate { it.hash to listOf(it.title, it.tmdbId, it.mediaType, it.seasonNumber, it.episodeNumber) }

    /** Adds messages to a chat of the stand-in account, as if they arrived. */
    private fun arrive(chatTitle: String, vararg messages: String) {
        val file = telegramData.resolve("telegram.json").toFile()
        val json = org.json.JSONObject(file.readText())
        val chats = json.getJSONArray("chats")
        // first throws when no chat has this title, which fails the test.
        val chat = (0 until chats.length()).map { chats.getJSONObject(it) }.first { it.getString("title") == chatTitle }
        messages.forEach { chat.getJSONArray("messages").put(org.json.JSONObject(it)) }
        // The whole JSON is written back in one write.
        file.writeText(json.toString())
    }

    /**
     * Every video shares the same local file and a size of 734003200 bytes; only the id and the
     * file name differ.
     */
    private fun video(id: Long, name: String) =
        """{"id": $id, "date": 1734000000, "video": {"file": "files/video.mp4", "size": 734003200, "file_name": "$name"}}"""

    @Test
    fun `the background scan fills the library with the titles, seasons and episodes identified in the chats`() {
        signIn()
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(BackgroundScanWorker::class.java))
        // Each key is the file name lowercased without its extension. Movies carry a null season
        // and episode, series their parsed numbers.
        assertEquals(mapOf(
            "night.train.2019.1080p.bluray.x264" to listOf("Night Train", 610201, "movie", null, null),
            "the.quiet.harbor.2021.720p.web-dl" to listOf("The Quiet Harbor", 610202, "movie", null, null),
            "باد.صحرا.2016.720p" to listOf("Desert Wind", 610204, "movie", null, null),
            "השכנים.עונה.2.פרק.5.720p" to listOf("The Neighbors", 710302, "tv", 2, 5),
            "северные линии сезон 1 серия 7" to listOf("Northern Lines", 710303, "tv", 1, 7),
            "monsoon street सीज़न 1 एपिसोड 2" to listOf("Monsoon Street", 710304, "tv", 1, 2),
            "کاروان فصل 1 قسمت 3" to listOf("Caravan", 710305, "tv", 1, 3),
        ), rows())
        // The files stand where the chats hold them, for the player.
        val nightTrain = runBlocking { library.getByHash("night.train.2019.1080p.bluray.x264") }!!
        // The row keeps the chat id, message id 2097152 and size 1468006400 bytes, so the player
        // can find the file in its chat.
        assertEquals(listOf(-1001000000101L, 2097152L, 1468006400L), listOf(nightTrain.chatId, nightTrain.messageId, nightTrain.fileSize))
    }

    @Test
    fun `a later scan reads each chat only down to its watermark`() {
        signIn()
        scan()
        val first = rows()
        // Maps each chat id to the last message id stored for it.
        val watermarks = runBlocking { SVRoomDatabase.getInstance(app).chatScanWatermarkDao().all() }.associate { it.chatId to it.lastMessageId }
        assertEquals(5242880L, watermarks[-1001000000104])
        // A new episode and a new movie arrive; an older message turns up below the channel's watermark.
        arrive("World Series", video(6291456, "Harbor.Lights.S01E03.720p.HDTV.mkv"))
        // Movie Vault gets id 6291456, above its watermark, and id 1572864, below it. Only the
        // first becomes a row, so the 2160p Night Train copy is absent from the expected map.
        arrive("Movie Vault", video(6291456, "Desert.Wind.2016.1080p.BluRay.mkv"), video(1572864, "Night.Train.2019.2160p.UHD.mkv"))
        scan()
        // The second scan only adds the two new rows, and every row from the first scan stays as
        // it was.
        assertEquals(first + mapOf(
            "harbor.lights.s01e03.720p.hdtv" to listOf("Harbor Lights", 710301, "tv", 1, 3),
            "desert.wind.2016.1080p.bluray" to listOf("Desert Wind", 610204, "movie", null, null),
        ), rows())
        // The channel's watermark rises to the newest id it read.
        assertEquals(6291456L, runBlocking { SVRoomDatabase.getInstance(app).chatScanWatermarkDao().get(-1001000000101) }!!.lastMessageId)
    }

    @Test
    fun `a scan while the backend fails leaves the library as it was`() {
        // The row is in the database before sign-in. With the stub stopped, identification fails,
        // and the scan must neither delete nor change the row.
        val kept = UserLibraryEntity("kept", 610203, "movie", "Lost.Signal.2018.mkv", "Lost Signal", null, null, 2018, 6.4f, 25.9f,
            "Science Fiction", "878", null, null, -1001000000101, 5242880, 1610612736, 1)
        runBlocking { library.insertAll(listOf(kept)) }
        signIn()
        backend.stop()
        scan()
        assertEquals(listOf(kept), runBlocking { library.getAll() })
    }

    @Test
    fun `the weekly refresh writes the catalog's metadata into the rows older than a week`() {
        // The last argument, 1, is the last metadata refresh time, far older than a week, so this
        // row is refreshed. fresh is stamped now and keeps its title.
        val stale = UserLibraryEntity("nt", 610201, "movie", "Night.Train.mkv", "Night Trian", null, null, null, 0f, 0f, "", "", null, null, 1, 1, 1, 1)
        val fresh = stale.copy(hash = "qh", tmdbId = 610202, title = "Quiet", lastMetadataRefresh = System.currentTimeMillis())
        runBlocking { library.insertAll(listOf(stale, fresh)) }
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(MetadataRefreshWorker::class.java))
        val refreshed = runBlocking { library.getByHash("nt") }!!
        // The title Night Trian is replaced by the catalog's, and the year, rating, genres and
        // poster URL are filled in from it.
        assertEquals(listOf("Night Train", 2019, 7.1f, "Thriller, Drama", "https://image.tmdb.org/t/p/w500/610201-poster.png"),
            listOf(refreshed.title, refreshed.releaseYear, refreshed.voteAverage, refreshed.genres, refreshed.posterUrl))
        assertEquals("Quiet", runBlocking { library.getByHash("qh") }!!.title)
    }

    @Test
    fun `the chats screen lists the chats with their counts of videos of 1 GB or more`() {
        signIn()
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screen = it }
        screen.get().setContent { ChatsScreen({}, {}) }
        // Finds the Compose view root by a depth-first search of the view tree.
        fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) } }
        var shown = emptyList<String>()
        await("the counts, shown: $shown") {
            val root = findRoot(screen.get().window.decorView)!!
            // Robolectric draws no frame, so the root is measured and laid out at 1920x1080 by
            // hand on every poll.
            root.view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
            root.view.layout(0, 0, 1920, 1080)
            shown = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            // zipWithNext pairs each text with the one after it, so a chat title followed by its
            // count forms a pair. Movie Vault, for example, shows 3.
            shown.zipWithNext().containsAll(listOf("Movie Vault" to "3", "Series Club" to "0", "World Series" to "1", "Family Group" to "0"))
        }
    }
}
