/*
 * Exercises the Room DAOs of SVRoomDatabase against a real SQLite file in the Robolectric app
 * context. The database singleton is opened lazily through getInstance, and after every test it is
 * closed and cleared so the next test opens it again. The builder functions fill every entity
 * column with fixed values and vary only the fields a test checks: ids, dates, genres, hashes,
 * positions and list names. Each test inserts rows through one DAO and reads them back through its
 * queries, checking their order, their filters and how they combine. The migration test writes a
 * raw version 6 file before Room first touches it.
 */
package com.bririro.app.data.room

import android.database.sqlite.SQLiteDatabase
import com.bririro.app.data.room.dao.GenreCount
import com.bririro.app.data.room.entity.CastMemberEntity
import com.bririro.app.data.room.entity.ChatScanWatermarkEntity
import com.bririro.app.data.room.entity.DiscoverySignalEntity
import com.bririro.app.data.room.entity.MetadataEntity
import com.bririro.app.data.room.entity.MovieEntity
import com.bririro.app.data.room.entity.UserLibraryEntity
import com.bririro.app.data.room.entity.WatchProgressEntity
import com.bririro.app.data.room.entity.WatchlistItemEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SVRoomDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the migration test can write its raw file before anything calls getInstance and
     * opens the database.
     */
    private val db by lazy { SVRoomDatabase.getInstance(context) }

    @After
    fun closeDatabase() {
        // Closing and nulling the singleton makes the next getInstance build a new instance
        // instead of reusing one tied to a finished test.
        SVRoomDatabase.INSTANCE?.close()
        SVRoomDatabase.INSTANCE = null
    }

    /**
     * The second field is 10 + id, so film 1 gets 11 and film 3 gets 13; the name defaults to
     * "Film $id", and "r$id" and "u$id" keep each film's remaining identifiers distinct.
     */
    private fun movie(id: Long, date: Long, genre: String?, name: String = "Film $id") = MovieEntity(id, 10 + id, 5, "Chat", "$name.mkv", name,
        1_000, "1 KB", 60, "1:00", 1920, 1080, "video/x-matroska", id.toInt(), null, null, "r$id", "u$id", null, null, date, primaryGenre = genre)

    /**
     * Only "tv" rows get season 1 and episode 2; for movies both are null.
     */
    private fun libraryRow(hash: String, tmdbId: Int, type: String, discoveredAt: Long, fileSize: Long = 1_000) = UserLibraryEntity(hash, tmdbId, type,
        "$hash.mkv", "Title $tmdbId", "https://p/$tmdbId", null, 2020, 7.5f, 12.5f, "Drama", "18", if (type == "tv") 1 else null,
        if (type == "tv") 2 else null, 5, 6, fileSize, discoveredAt, 80, "identified", 99)

    /**
     * fileUniqueId defaults to "u$movieId" and can be set to a library hash, which is how a
     * progress row is tied to a user_library row.
     */
    private fun progress(movieId: Long, positionMs: Long, durationMs: Long, updatedAt: Long, fileUniqueId: String = "u$movieId") = WatchProgressEntity(movieId,
        1, 5, "Chat", "Film", "f.mkv", 1_000, "1 KB", 60, "1:00", 1920, 1080, "video/mp4", 1, null, null, "r", fileUniqueId, positionMs, durationMs, updatedAt)

    private fun watchlistItem(list: String, movieId: Long, addedAt: Long) = WatchlistItemEntity(list, movieId, 1, 5, "Chat", "f.mkv", "Film",
        1_000, "1 KB", 60, "1:00", 1920, 1080, "video/mp4", 1, null, null, "r", "u", addedAt)

    @Test
    fun `movies come newest first, by genre, by title and ranked by rating`() = runBlocking {
        val dao = db.movieDao()
        dao.insertMovies(listOf(movie(1, 100, "Drama"), movie(2, 300, "Comedy", "Heat"), movie(3, 200, "Drama")))
        // The order follows date, descending: 300, 200, 100 gives films 2, 3, 1.
        assertEquals(listOf(2L, 3L, 1L), dao.getAllMovies().map { it.id })
        assertEquals(listOf(3L, 1L), dao.observeMoviesByGenre("Drama").first().map { it.id })
        assertEquals(setOf(GenreCount("Drama", 2), GenreCount("Comedy", 1)), dao.getGenreStats().toSet())
        // Only film 2 is titled "Heat", so lowercase "hea" finds it; "Film 1" and "Film 3" do not
        // match.
        assertEquals(listOf(2L), dao.searchMovies("hea").map { it.id })
        // The ids 11 and 13 equal the values movie() gives films 1 and 3, so the ratings 6 and 8
        // join to them; film 2 has no metadata row and is left out of the ranking.
        dao.insertMetadata(MetadataEntity(11, 1, "A", null, "o", null, null, null, 6f, 1, 0f, "", "", null, null))
        dao.insertMetadata(MetadataEntity(13, 3, "C", null, "o", null, null, null, 8f, 1, 0f, "", "", null, null))
        assertEquals(listOf(3L, 1L), dao.getTopRatedMovies(5).map { it.id })
        dao.replaceCastMembers(13, listOf(CastMemberEntity(tmdbId = 13, actorId = 1, name = "B", character = "x", profilePath = null, orderIndex = 1),
            CastMemberEntity(tmdbId = 13, actorId = 2, name = "A", character = "y", profilePath = null, orderIndex = 0)))
        // A replace drops the cast already stored for 13, so only C is left.
        dao.replaceCastMembers(13, listOf(CastMemberEntity(tmdbId = 13, actorId = 3, name = "C", character = "z", profilePath = null, orderIndex = 0)))
        assertEquals(listOf("C"), dao.getCastForMovie(13).map { it.name })
        dao.clearAll()
        assertEquals(0, dao.getMovieCount())
    }

    @Test
    fun `a user_library row is written and read back whole, and the library keeps its newest rows`() = runBlocking {
        val dao = db.userLibraryDao()
        val episode = libraryRow("h1", 7, "tv", 100)
        dao.insert(episode)
        assertEquals(episode, dao.getByHash("h1"))
        assertNull(dao.getByHash("missing"))
        // h1 is already stored with date 100; with a limit of 2, only the two newest rows stay, h2
        // (300) and h3 (200).
        dao.insertAndPurge(listOf(libraryRow("h2", 8, "movie", 300, 500), libraryRow("h3", 8, "movie", 200, 900)), 2)
        assertEquals(listOf("h2", "h3"), dao.getAll().map { it.hash })
        // h3 comes first here, the reverse of getAll, though both rows share tmdb id 8.
        assertEquals(listOf("h3", "h2"), dao.getAllByTmdbId(8).map { it.hash })
        // observeMovies returns only "movie" rows; distinct collapses h2 and h3, which share id 8.
        assertEquals(listOf(8), dao.observeMovies().first().map { it.tmdbId }.distinct())
    }

    @Test
    fun `continue watching holds started, unfinished progress, newest first and by library type`() = runBlocking {
        val dao = db.watchProgressDao()
        // Of the six rows only 2 and 6 qualify: 60_000 of 3_600_000 is about 1.7%, 3_500_000 of
        // 3_600_000 is about 97%, 4_000 ms is under 10 s, and row 5 has a duration of 0.
        dao.upsert(progress(1, 60_000, 3_600_000, 10))    // under 2%
        dao.upsert(progress(2, 1_800_000, 3_600_000, 20, "movieHash"))
        dao.upsert(progress(3, 3_500_000, 3_600_000, 30)) // 95% and more
        dao.upsert(progress(4, 4_000, 100_000, 40))       // under 10 s
        dao.insertProgress(progress(5, 50_000, 0, 50))    // no duration
        dao.upsert(progress(6, 500_000, 1_000_000, 60, "seriesHash"))
        // Rows 6 (updated 60) and 2 (updated 20) are listed newest first.
        assertEquals(listOf(6L, 2L), dao.getContinueWatching().map { it.movieId })
        db.userLibraryDao().insertAll(listOf(libraryRow("movieHash", 1, "movie", 1), libraryRow("seriesHash", 2, "tv", 1)))
        // Only row 2 remains under "movie": its fileUniqueId "movieHash" is the hash of a movie
        // row, while row 6 points to the "tv" row.
        assertEquals(listOf(2L), dao.observeContinueWatchingByType("movie").first().map { it.movieId })
        dao.removeProgress(6)
        // The history holds rows that continue watching leaves out, newest first; row 6 is gone
        // after removeProgress.
        assertEquals(listOf(5L, 3L, 2L, 1L), dao.observeWatchHistory().first().map { it.movieId })
    }

    @Test
    fun `watchlists toggle, move and rename, and list the default list first`() = runBlocking {
        val dao = db.watchlistDao()
        // Toggling an absent item adds it and returns true; toggling the present (Later, 2) below
        // removes it and returns false, which empties Later.
        assertTrue(dao.toggleWatchlist(watchlistItem("default", 1, 10)))
        dao.insertItem(watchlistItem("Later", 2, 20))
        dao.insertItem(watchlistItem("Action", 3, 30))
        assertFalse(dao.toggleWatchlist(watchlistItem("Later", 2, 40)))
        // Later has no items left, so only lists that have items are named, with default first.
        assertEquals(listOf("default", "Action"), dao.getWatchlistNames())
        dao.moveItem(3, "Action", "default")
        // Movie 9 is in no list, so this move changes nothing and does not fail.
        dao.moveItem(9, "Action", "default")
        // Movie 3 (added at 30) comes before movie 1 (added at 10), newest first.
        assertEquals(listOf(3L, 1L), dao.getWatchlist("default").map { it.movieId })
        assertTrue(dao.isInAnyWatchlist(3) && !dao.isInWatchlist("Action", 3))
        dao.renameWatchlist("default", "Mine")
        // Action emptied when movie 3 moved out, so the renamed list is the only name left.
        assertEquals(listOf("Mine"), dao.observeWatchlistNames().first())
        assertEquals(2, dao.getWatchlistCount("Mine"))
    }

    @Test
    fun `chat watermarks add each run's counts and give no scan time while empty`() = runBlocking {
        val dao = db.chatScanWatermarkDao()
        assertNull(dao.mostRecentLastScanAt())
        // Rows are given as chat id, last message id, last scan time, videos seen, large videos
        // seen, movies added, last probe time and eligibility.
        dao.upsert(ChatScanWatermarkEntity(1, 50, 1_000, 4, 0, 0, 1_000, 0))
        dao.upsert(ChatScanWatermarkEntity(2, 70, 2_000, 3, 2, 1, 2_000, 1))
        dao.updateProfile(1, 60, 3_000, 5, 2, 1, 1)
        // updateProfile sets the message id and scan time and adds this run's counts: videos 4 + 5
        // = 9, large 0 + 2 = 2, added 0 + 1 = 1; last probe time 1_000 is kept.
        assertEquals(ChatScanWatermarkEntity(1, 60, 3_000, 9, 2, 1, 1_000, 1), dao.get(1))
        assertEquals(listOf(1L, 2L), dao.eligibleChats().map { it.chatId }.sorted())
        assertEquals(3_000L, dao.mostRecentLastScanAt())
        // Chat 1 now has scan time 3_000, so the earliest is chat 2's 2_000.
        assertEquals(2_000L, dao.earliestLastScanAt())
    }

    @Test
    fun `discovery signals group per chat, newest first, and are deleted by id`() = runBlocking {
        val dao = db.discoverySignalDao()
        dao.insert(DiscoverySignalEntity(signalType = "SEARCH", chatId = 1, chatTitle = "A", chatUsername = null, inviteLink = "t.me/+a", chatKind = "group", fileName = "a.mkv", countryCode = "IL", timestampMs = 10))
        dao.insert(DiscoverySignalEntity(signalType = "SCAN", chatId = 1, chatTitle = "A", chatUsername = "a", inviteLink = null, chatKind = "group", fileName = "b.mkv", countryCode = "IL", timestampMs = 30))
        dao.insert(DiscoverySignalEntity(signalType = "SCAN", chatId = 2, chatTitle = "B", chatUsername = null, inviteLink = null, chatKind = "channel", fileName = "c.mkv", countryCode = "IN", timestampMs = 20))
        val groups = dao.getUniqueGroups()
        // Chat 1, whose latest signal is at 30, comes before chat 2 at 20; the second value is 2
        // for chat 1's two signals and 1 for chat 2's one.
        assertEquals(listOf(1L to 2L, 2L to 1L), groups.map { it.chatId to it.id })
        // Chat 1's group takes the username from the newer row and the invite link from the older
        // one, the only row that has it, with the latest timestamp.
        assertEquals(listOf("a", "t.me/+a", 30L), groups[0].let { listOf(it.chatUsername, it.inviteLink, it.timestampMs) })
        val israel = dao.getByCountry("IL")
        dao.deleteByIds(israel.map { it.id })
        assertEquals(listOf("IN"), dao.getAll().map { it.countryCode })
    }

    @Test
    fun `a version 6 database is upgraded to version 7 and keeps its rows`() = runBlocking {
        // The databases directory may not exist yet, so it is created; use closes the raw
        // connection before Room opens the file.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("sv_db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE chat_scan_watermarks (chat_id INTEGER NOT NULL, last_message_id INTEGER NOT NULL, last_scan_at INTEGER NOT NULL, videos_seen INTEGER NOT NULL, large_videos_seen INTEGER NOT NULL, movies_added INTEGER NOT NULL, last_probe_at INTEGER NOT NULL, is_eligible INTEGER NOT NULL, PRIMARY KEY(chat_id))")
            it.execSQL("INSERT INTO chat_scan_watermarks VALUES (7, 1, 2, 3, 4, 5, 6, 1)")
            it.version = 6
        }
        // Opening through Room upgrades the file from version 6 and keeps chat 7's row, whose last
        // probe time is 6.
        assertEquals(6L, db.chatScanWatermarkDao().get(7)?.lastProbeAt)
        // user_library exists after the upgrade and is empty.
        assertEquals(0, db.userLibraryDao().count())
    }
}
