/*
 * Renders WatchHistoryScreen in a plain ComponentActivity over a MovieRepository whose Room table
 * is filled first. It reads the texts on screen through the Compose semantics tree, polling with
 * the main looper idled until a known title appears, and then checks the order of the titles.
 * After each test the activity is taken down, and then the Room singleton is closed and cleared so
 * the next test gets a new instance.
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
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.WatchProgressEntity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The watch history screen over the progress the player saved. */
@RunWith(RobolectricTestRunner::class)
class WatchHistoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun closeDatabase() {
        // The screen is torn down and its pending work is run before the database closes.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        SVRoomDatabase.INSTANCE?.close()
        SVRoomDatabase.INSTANCE = null
    }

    /**
     * Only the id, name, position and update time vary; the id also fills the other id fields and
     * the "r" and "u" strings.
     */
    private fun progress(id: Long, name: String, positionMs: Long, updatedAt: Long) = WatchProgressEntity(
        id, id, 1L, "Movie Vault", name, "$name.mkv", 1_000_000, "1 MB", 6000, "1:40:00", 1920, 1080, "video/mp4",
        id.toInt(), null, null, "r$id", "u$id", positionMs, 6_000_000, updatedAt
    )

    /**
     * Depth-first search of the view tree for the first view that is a ViewRootForTest, which is
     * the Compose root; null if there is none.
     */
    private fun findRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

    @Test
    fun historyListsWhatWasWatchedNewestFirst() {
        val repo = MovieRepository(context)
        runBlocking {
            repo.watchProgressDao.insertProgress(progress(1, "Night Train", 3_000_000, 1_000))
            repo.watchProgressDao.insertProgress(progress(2, "Harbor Lights S01E01", 600_000, 3_000))
            // Under 5 seconds is not history.
            repo.watchProgressDao.insertProgress(progress(3, "Opened Only", 2_000, 4_000))
            // Newest first by update time: Harbor Lights (3000), Blue Coast (2000), Night Train
            // (1000). Opened Only (4000) is the newest but stays out at 2 s.
            repo.watchProgressDao.insertProgress(progress(4, "Blue Coast", 5_990_000, 2_000))
        }
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen!!.get().setContent { WatchHistoryScreen(repo, AppLanguage.ENGLISH, {}, {}) }
        val root = findRoot(screen!!.get().window.decorView)!!
        var titles = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Unmerged nodes give each Text on its own.
            titles = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            // Night Train is the last expected title, so it is the signal that the list has
            // rendered; the loop tries up to 100 times.
            if (titles.contains("Night Train")) break
            Thread.sleep(20)
        }
        // Other text on screen is filtered out, keeping only the four titles in question.
        assertEquals(listOf("Harbor Lights S01E01", "Blue Coast", "Night Train"), titles.filter { it in setOf("Harbor Lights S01E01", "Blue Coast", "Night Train", "Opened Only") })
    }
}
