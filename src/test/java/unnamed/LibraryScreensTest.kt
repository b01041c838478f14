package unnamed

import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.UserLibraryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The library screens over a known library in the real database. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        LibraryHomeRepository.instance = null
        SVRoomDatabase.INSTANCE?.close()
        SVRoomDatabase.INSTANCE = null
    }

    private fun row(hash: String, tmdbId: Int, title: String, rating: Float, genres: String, discoveredAt: Long, year: Int = 2020, size: Long = 1_000, type: String = "movie") =
        UserLibraryEntity(hash, tmdbId, type, "$hash.mkv", title, null, null, year, rating, 1f, genres, "", null, null, 1, 1, size, discoveredAt)

    private val library = listOf(
        row("a", 1, "Alpha", 8.1f, "Drama, Action", 100, 2019),
        row("a2", 1, "Alpha", 8.1f, "Drama, Action", 150, 2019, size = 2_000),
        row("b", 2, "Bravo", 7.0f, "Drama", 300, 2021),
        row("c", 3, "Charlie", 6.9f, "Drama,Comedy", 200, 2022),
        row("d", 4, "Delta", 5.0f, "Comedy, Action", 50, 2018),
        row("e", 5, "Echo", 9.0f, "Action, Drama", 400, 2021),
    )

    private fun shelves() = runBlocking {
        SVRoomDatabase.getInstance(context).userLibraryDao().insertAll(library)
        LibraryHomeRepository.instance(context).movieShelves.first { it is LoadedShelves } as LoadedShelves
    }

    @Test
    fun homeShelvesFromTheLibrary() {
        val shelves = shelves()
        assertEquals(5, shelves.count)
        val rows = shelves.rows.associate { row -> row.key to row.items.map { it.title } }
        // Newest first; a rating of exactly 7.0 is top rated, 6.9 is not; only genres with three titles get a row.
        assertEquals(listOf("recently_added", "top_rated", "genre:Drama", "genre:Action"), shelves.rows.map { it.key })
        assertEquals(listOf("Echo", "Bravo", "Charlie", "Alpha", "Delta"), rows["recently_added"])
        assertEquals(listOf("Echo", "Alpha", "Bravo"), rows["top_rated"])
        assertEquals(listOf("Echo", "Bravo", "Charlie", "Alpha"), rows["genre:Drama"])
        // The two files of one title make one entry, with the largest file's size.
        val alpha = shelves.rows[0].items.single { it.title == "Alpha" }
        assertEquals(2, alpha.fileCount)
        assertEquals(2_000L, alpha.totalSize)
        assertEquals(150L, alpha.discoveredAt)
    }
}
