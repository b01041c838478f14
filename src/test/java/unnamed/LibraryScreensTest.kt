/*
 * Shows the library screens in a Robolectric activity over rows inserted into the real Room
 * database, and checks the shelves, the browse filters, the movies scan and the series page.
 * Helpers find the Compose root in the view tree and read text and click actions from its
 * semantics and from a showing dialog's. They pump the main looper, measuring and laying out by
 * hand, until the wanted text appears. Tests that need the backend run inside withBackend, which
 * starts a BackendStub on copied data and stops it in finally.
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
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.UserLibraryEntity
import java.io.File
import java.time.Duration
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.flow.first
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
import stubs.backend.BackendStub

/** The library screens over a known library in the real database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class LibraryScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by show, and null until a screen is shown.
     */
    private var root: ViewRootForTest? = null
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun closeDatabase() {
        // The screen's composition ends with its activity, before the database it reads closes.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // These singletons hold references into one test's database, so nulling them makes each
        // test start over.
        LibraryHomeRepository.instance = null
        for (holder in listOf(LibraryPool::class.java, ScanScheduler::class.java, ProfileRepository::class.java)) {
            holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        SVRoomDatabase.INSTANCE?.close()
        SVRoomDatabase.INSTANCE = null
    }

    /**
     * Only the hash, tmdb id, title, rating, genres, discovery time, year, size and type vary, and
     * the file name is the hash plus .mkv.
     */
    private fun row(hash: String, tmdbId: Int, title: String, rating: Float, genres: String, discoveredAt: Long, year: Int = 2020, size: Long = 1_000, type: String = "movie") =
        UserLibraryEntity(hash, tmdbId, type, "$hash.mkv", title, null, null, year, rating, 1f, genres, "", null, null, 1, 1, size, discoveredAt)

    /**
     * Rows a and a2 share tmdb id 1, so six rows make five titles. The ratings 7.0 and 6.9, and a
     * genre string with no space after its comma, probe the edges of the shelves and filters.
     */
    private val library = listOf(
        row("a", 1, "Alpha", 8.1f, "Drama, Action", 100, 2019),
        row("a2", 1, "Alpha", 8.1f, "Drama, Action", 150, 2019, size = 2_000),
        row("b", 2, "Bravo", 7.0f, "Drama", 300, 2021),
        row("c", 3, "Charlie", 6.9f, "Drama,Comedy", 200, 2022),
        row("d", 4, "Delta", 5.0f, "Comedy, Action", 50, 2018),
        row("e", 5, "Echo", 9.0f, "Action, Drama", 400, 2021),
    )

    private fun fillLibrary(rows: List<UserLibraryEntity>) = runBlocking { SVRoomDatabase.getInstance(context).userLibraryDao().insertAll(rows) }

    private fun findRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) }
        }

    private fun show(content: @Composable () -> Unit) {
        ComposeUiDispatcherReset.reset()
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen!!.get()
        activity.setContent(content = content)
        // 50 ms of looper time lets the first composition run before the root is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root = findRoot(activity.window.decorView)
    }

    /** The screen's root and, while one shows, the dialog's. */
    private fun roots(): List<ViewRootForTest> =
        listOfNotNull(root, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::findRoot))

    /**
     * A dialog draws in its own window, so roots adds its root separately. With merged false every
     * node's own text is read, while press asks for merged nodes, where a clickable row carries
     * its children's text.
     */
    private fun nodes(merged: Boolean = false): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

    private fun texts(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Lets the screen load (the database and the backend answer on other threads) until [done]. */
    private fun waitFor(done: (List<String>) -> Boolean): List<String> {
        // Up to 200 rounds of 50 ms of looper time plus a 25 ms sleep, about 15 s in all, before
        // the failure reports the texts shown.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Robolectric draws no frame, so the layout that composes the lazy rows' items is asked for here.
            for (view in roots().map { it.view.apply { requestLayout() } }) {
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
                view.layout(view.left, view.top, view.right, view.bottom)
            }
            if (done(texts())) {
                return texts()
            }
            Thread.sleep(25)
        }
        throw AssertionError("not shown: ${texts()}")
    }

    /** Presses what shows [label], as a D-pad centre press on it would. */
    private fun press(label: String) {
        // Takes the first merged node whose text equals label exactly and that has a click action;
        // first throws when none matches.
        val node = nodes(merged = true).first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // The looper runs for 50 ms after the click so the state change composes before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun homeShelvesFromTheLibrary() {
        fillLibrary(library)
        // Waits on the flow until it emits LoadedShelves, skipping any earlier loading state.
        val shelves = runBlocking { LibraryHomeRepository.instance(context).movieShelves.first { it is LoadedShelves } as LoadedShelves }
        // Five titles come from six rows, because a and a2 are one movie.
        assertEquals(5, shelves.count)
        val rows = shelves.rows.associate { row -> row.key to row.items.map { it.title } }
        // Newest first; a rating of exactly 7.0 is top rated, 6.9 is not; only genres of three titles get a row.
        assertEquals(listOf("recently_added", "top_rated", "genre:Drama", "genre:Action"), shelves.rows.map { it.key })
        // Ordered by discoveredAt: Echo 400, Bravo 300, Charlie 200, Alpha 150 from a2, Delta 50.
        assertEquals(listOf("Echo", "Bravo", "Charlie", "Alpha", "Delta"), rows["recently_added"])
        // Ratings of at least 7.0, highest first: Echo 9.0, Alpha 8.1, Bravo 7.0. Charlie at 6.9
        // is left out.
        assertEquals(listOf("Echo", "Alpha", "Bravo"), rows["top_rated"])
        // Drama has four titles and Action three (Alpha, Delta, Echo). Comedy has only two
        // (Charlie, Delta), so it gets no row.
        assertEquals(listOf("Echo", "Bravo", "Charlie", "Alpha"), rows["genre:Drama"])
        // The two files of one title make one entry, with the largest file's size.
        val alpha = shelves.rows[0].items.single { it.title == "Alpha" }
        assertEquals(2, alpha.fileCount)
        // The sizes are 1_000 and 2_000. The entry keeps 2_000 rather than their sum of 3_000, and
        // the later discovery time, 150.
        assertEquals(2_000L, alpha.totalSize)
        assertEquals(150L, alpha.discoveredAt)
    }

    @Test
    fun browseFiltersAndSorts() {
        fillLibrary(library)
        var played: Any? = null
        show { BrowseAllScreen(true, { played = it }, {}, {}) }
        waitFor { "Browse all (5)" in it }

        press("Comedy")
        var shown = waitFor { "Browse all (2)" in it }
        // Charlie matches Comedy through Drama,Comedy with no space, and Delta through Comedy,
        // Action.
        assertEquals(listOf("Charlie", "Delta"), shown.filter { it in setOf("Alpha", "Bravo", "Charlie", "Delta", "Echo") }.distinct())

        // Clear, then a least rating of 7 (7.0 counts) sorted by title.
        press("Clear filters")
        press("7+")
        press("Title")
        shown = waitFor { "Browse all (3)" in it }
        // Alpha 8.1, Bravo 7.0 and Echo 9.0 pass 7+, now ordered by title.
        assertEquals(listOf("Alpha", "Bravo", "Echo"), shown.filter { it in setOf("Alpha", "Bravo", "Charlie", "Delta", "Echo") }.distinct())

        // A movie of two files offers them both; the picked one plays.
        press("Alpha")
        shown = waitFor { "a2.mkv" in it }
        assertTrue(shown.toString(), "a.mkv" in shown)
        press("a2.mkv")
        // The played callback receives the picked row itself, a2, not the title's first file.
        assertEquals("a2", (played as UserLibraryEntity).hash)
    }

    /** Runs [block] with the app registered at the stand-in backend over a copy of its data, which [prepare] may add to. */
    private fun withBackend(prepare: (Path) -> Unit = {}, block: () -> Unit) {
        TestAndroidKeyStore.install()
        val data = Files.createTempDirectory("backend")
        for (name in listOf("config.properties", "catalog.json")) File("stubs/backend/data/$name").copyTo(data.resolve(name).toFile())
        prepare(data)
        val stub = BackendStub(data, 0).apply { start() }
        // finally stops the stub and deletes its data even when block fails an assertion.
        try {
            ApiTime.offsetMs = 0L
            if (!DeviceRegistration.isRegistered(context, stub.baseUrl())) runBlocking { DeviceRegistration.register(context) }
            block()
        } finally {
            stub.stop()
            data.toFile().deleteRecursively()
        }
    }

    @Test
    fun scanNowFillsTheMoviesScreen() = withBackend {
        IntegrityCheck.locked = false
        StubTelegram.signIn()
        try {
            show { MoviesScreen({}, {}, {}) }
            waitFor { "Scan now" in it && "No categories yet" in it }
            press("Scan now")
            // The scan reads the stand-in account's chats and identifies their files at the backend.
            runBlocking { ScanScheduler.getInstance(context).scanJob?.join() }
            // The scan job was joined above, so this wait covers only the screen's reload.
            val shown = waitFor { "Night Train" in it }
            assertTrue(shown.toString(), shown.containsAll(listOf("Movies (3)", "The Quiet Harbor", "Desert Wind", "Scan now")))
        } finally {
            StubTelegram.signOut()
        }
    }

    /**
     * The prepare step writes identified.properties lines as hash=tmdb id|season|episode|file
     * name, where h9 and m1 carry other ids than the series shown.
     */
    @Test
    fun seriesPageListsItsSeasonsAndEpisodes() = withBackend({ data ->
        // The files the stand-in has identified (it writes this file as it identifies them).
        data.resolve("identified.properties").toFile().writeText(
            """
            h1=710301|1|1|Harbor.Lights.S01E01.mkv
            h2=710301|1|3|Harbor.Lights.S01E03.mkv
            h3=710301|2|1|Harbor.Lights.S02E01.mkv
            h9=710302|1|1|The.Neighbors.S01E01.mkv
            m1=610201|0|0|Night.Train.2019.mkv
            """.trimIndent()
        )
    }) {
        // Only h1 is in the local library, as a 1_610_612_736-byte file, which shows as 1.50 GB.
        fillLibrary(listOf(row("h1", 710301, "Harbor Lights", 7f, "Drama", 1, size = 1_610_612_736, type = "tv")))
        var played: Any? = null
        show { SeriesDetailScreen(710301, { played = it }, {}) }

        var shown = waitFor { "Pilot" in it }
        // Season 1 lists E01 and E03, two episodes, taken from the identified lines for tmdb id
        // 710301.
        assertTrue(shown.toString(), shown.containsAll(listOf("Harbor Lights", "Season 1", "Season 2", "2 episodes", "E01", "E03", "Harbor.Lights.S01E03.mkv")))
        assertTrue(shown.toString(), "1.50 GB • Harbor.Lights.S01E01.mkv" in shown)
        press("Pilot")
        // Pressing Pilot plays the local row h1.
        assertEquals("h1", (played as UserLibraryEntity).hash)

        press("Season 2")
        shown = waitFor { "Return" in it }
        // Season 2 holds only h3, so it shows one episode and no Pilot, and h9 of the other show
        // never appears.
        assertTrue(shown.toString(), "1 episodes" in shown && "Pilot" !in shown && "The.Neighbors.S01E01.mkv" !in shown)
    }
}
