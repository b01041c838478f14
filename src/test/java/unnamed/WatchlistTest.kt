/*
 * Exercises MovieRepository's watchlists, which are held both in a MovieStore singleton and in
 * Room, including the scan that adds missing episodes found in the stub Telegram. After each test
 * the store singleton is cleared by reflection, and the Room instance is closed and nulled.
 * Clearing the store mid-test stands for a restart; loadWatchlists then rebuilds the lists from
 * Room.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import com.bririro.app.data.room.SVRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Watchlists kept by MovieRepository in its store and in Room. */
@RunWith(RobolectricTestRunner::class)
class WatchlistTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        forgetStore()
        SVRoomDatabase.INSTANCE?.close()
        SVRoomDatabase.INSTANCE = null
    }

    /** A restart: the next repository starts from an empty store. */
    private fun forgetStore() {
        // Sets the static "instance" field to null; renaming that field makes this throw
        // NoSuchFieldException.
        MovieStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * All items sit in chat 7 and differ only by id and file name.
     */
    private fun item(id: Long, name: String) = WatchlistItem(
        id, id, 7L, "Series chat", name, name, 5_000_000, "4.8 MB", 1500, "25:00", 1280, 720,
        "video/mp4", id.toInt(), null, null, "remote$id", "unique$id"
    )

    @Test
    fun theNewEpisodeScanAddsOnlyTheEpisodesTheListLacks() = runBlocking {
        // The scan reads the Series Club chat, so it needs a signed-in session.
        StubTelegram.signIn()
        val repo = MovieRepository(context)
        // Episode 1 from another chat (another file id) and episode 5, which Telegram lacks; the
        // Series Club chat holds episodes 1 and 2.
        val first = StubTelegram.video(StubTelegram.SERIES_CLUB, 2097152, "Series Club")
        // New ids make each copy a separate entry in the list.
        repo.addWatchlistItem(WatchlistItem.fromMovie(first.copy(id = 90_001)), "Harbor")
        repo.addWatchlistItem(WatchlistItem.fromMovie(first.copy(id = 90_005, fileName = "Harbor.Lights.S01E05.720p.HDTV.mkv")), "Harbor")
        // Another series' episode 2 in the same list does not stand for Harbor Lights' episode 2.
        repo.addWatchlistItem(WatchlistItem.fromMovie(first.copy(id = 90_102, fileName = "Other.Show.S01E02.720p.HDTV.mkv")), "Harbor")
        WatchlistManager.init(context)
        // The preferences are emptied so nothing left from an earlier run is in them when the scan
        // runs.
        WatchlistManager.prefs!!.edit().clear().commit()

        // The scan returns the number of episodes added. Only episode 2 is added here: episode 1
        // is already listed, episode 5 is not in the chat, and Other.Show's episode 2 does not
        // count.
        assertEquals(1, WatchlistScanCoroutine(repo).scan())
        val names = repo.store.itemsByList["Harbor"]!!.values.map { it.fileName }.sorted()
        assertEquals(listOf("Harbor.Lights.S01E01.720p.HDTV.mkv", "Harbor.Lights.S01E02.720p.HDTV.mkv", "Harbor.Lights.S01E05.720p.HDTV.mkv",
            "Other.Show.S01E02.720p.HDTV.mkv"), names)
        // Room holds the same four entries as the store.
        assertEquals(4, repo.watchlistDao.getWatchlistCount("Harbor"))
        assertEquals(ScanResult(1), WatchlistManager.scanState.value)
        // Within 5 hours of the last scan it does not run again.
        assertEquals(-1, WatchlistScanCoroutine(repo).scan())
        StubTelegram.signOut()
    }

    @Test
    fun anEntryAddedMovedToARenamedListAndDeletedIsKeptAcrossARestart() = runBlocking {
        val repo = MovieRepository(context)
        assertTrue(repo.createWatchlist("Shows"))
        // Creating an existing name returns false.
        assertFalse(repo.createWatchlist("Shows"))
        repo.addWatchlistItem(item(1, "Show.S01E01.mkv"), "Shows")
        repo.addWatchlistItem(item(2, "Show.S01E02.mkv"), "Shows")
        // With 0 this makes the list "Later", which the move and the rename below need; with 1,
        // further down, it deletes the named list and its entries.
        RemoteCallCoroutine(repo, "Later", 0).invoke(this)
        repo.moveWatchlistItem(2, "Shows", "Later")
        assertTrue(repo.renameWatchlist("Later", "Weekend"))
        assertEquals(listOf("Shows", "Weekend"), repo.getWatchlistNames())
        assertEquals(setOf(1L), repo.store.itemsByList["Shows"]!!.keys)
        assertEquals(listOf(2L), repo.watchlistDao.getWatchlist("Weekend").map { it.movieId })

        forgetStore()
        val restarted = MovieRepository(context)
        // The new repository's store is empty until loadWatchlists reads Room.
        restarted.loadWatchlists()
        assertEquals(listOf("Shows", "Weekend"), restarted.getWatchlistNames())
        assertTrue(restarted.store.isInWatchlist(2, "Weekend"))

        // Acting on item 2 with "Weekend" selected takes it out of that list. A null list in the
        // check below means the item is in no list at all.
        MovieActionTask(restarted, item(2, "Show.S01E02.mkv"), mutableStateOf("Weekend"), 0).run()
        assertFalse(restarted.store.isInWatchlist(2, null))
        assertTrue(restarted.watchlistDao.getWatchlist("Weekend").isEmpty())
        RemoteCallCoroutine(restarted, "Shows", 1).invoke(this)
        assertEquals(listOf("Weekend"), restarted.getWatchlistNames())
        // Deleting "Shows" took item 1 with it, so Room holds no watchlist entries.
        assertEquals(0, restarted.watchlistDao.getTotalWatchlistCount())
    }
}
