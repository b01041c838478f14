/*
 * Tests MovieIdentifier and matchCanonical against a BackendStub serving copies of the catalog
 * files from a temporary directory. Before each test, the stub starts, ApiClient is pointed at its
 * URL, and the device registers there if not yet registered. After each test, the stub stops and
 * the directory is deleted. The first test checks that a batch changes nothing while the backend
 * is down. It then restarts the backend and checks what reaches the store, the identifier's
 * progress state and the Room DAO.
 */
package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bririro.app.data.room.SVRoomDatabase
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
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** Identification of the cached movies and the canonical match, against the stand-in backend's catalog. */
@RunWith(RobolectricTestRunner::class)
class MovieIdentificationTest {
    private lateinit var data: Path
    private lateinit var stub: BackendStub
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        // Installed before registration, which runs at the end of this setup.
        TestAndroidKeyStore.install()
        data = Files.createTempDirectory("backend")
        // The stub works on copies, so the files under stubs/backend/data stay untouched and the
        // copies go with the directory after the test.
        for (name in listOf("config.properties", "catalog.json", "placeholder.png")) {
            File("stubs/backend/data/$name").copyTo(data.resolve(name).toFile())
        }
        // The stub is given port 0, so its address is read back from baseUrl() rather than fixed.
        stub = BackendStub(data, 0).apply { start() }
        // Reset to 0 so an offset left by another test does not apply here.
        ApiTime.offsetMs = 0L
        ApiClient.configure(stub.baseUrl())
        if (!DeviceRegistration.isRegistered(app, stub.baseUrl())) runBlocking { DeviceRegistration.register(app) }
    }

    @After
    fun stopBackend() {
        stub.stop()
        data.toFile().deleteRecursively()
    }

    /**
     * Every field is fixed except id and name. The id is reused for several fields and strings,
     * such as "r1" and "u1", so each movie differs from the others.
     */
    private fun movie(id: Long, name: String) = CachedMovie(id, id, -1001000000101, "Movie Vault", name, name, 1_468_006_400,
        "1.37 GB", 6420, "1:47:00", 1920, 1080, "video/x-matroska", id.toInt(), null, null, "r$id", "u$id", null, null, 1730100000)

    @Test
    fun `the backend identifies the cached movies, and while it is down the cache stays as it was`() = runBlocking {
        val store = MovieStore.getInstance(app)
        listOf(movie(1, "Night.Train.2019.1080p.BluRay.x264.mkv"), movie(2, "باد.صحرا.2016.720p.mkv"), movie(3, "Home.Video.2020.mkv"))
            .forEach { store.movies[it.id] = it }
        val identifier = MovieIdentifier(store)
        val dao = SVRoomDatabase.getInstance(app).movieDao()

        stub.stop()
        // With the backend stopped, the batch identifies 0 movies and leaves the store, its
        // metadata and the DAO untouched.
        assertEquals(0, IdentifyBatchLambda(identifier, 10).invoke(this))
        assertTrue(store.movies.values.all { it.tmdbId == null } && store.metadata.isEmpty())
        assertEquals(0, dao.getMovieCount())

        // The new stub reads the same data directory. ApiClient is configured again because the
        // new stub's URL can differ.
        stub = BackendStub(data, 0).apply { start() }
        ApiClient.configure(stub.baseUrl())
        // Two of the three are identified. The third name, Home.Video.2020.mkv, finds no catalog
        // entry, so its tmdbId stays null in the DAO map below.
        assertEquals(2, IdentifyBatchLambda(identifier, 10).invoke(this))
        // The progress state after the batch holds 3 and 2, matching the three cached movies and
        // the two identified.
        assertEquals(EnrichmentProgress(3, 2, false), identifier.state.value)
        assertEquals(mapOf(1L to 610201, 2L to 610204, 3L to null), dao.getAllMovies().associate { it.id to it.tmdbId })
        assertEquals("THRILLER", dao.getMovieById(1)!!.primaryGenre)
        val meta = dao.getMetadataForMovie(1)!!
        assertEquals(listOf("Night Train", "/610201-poster.png", "2019", "95"),
            listOf(meta.title, meta.posterPath, meta.releaseYear.toString(), meta.confidence.toString()))
        assertEquals("Desert Wind", dao.getMetadataForMovie(2)!!.title)
        assertEquals(listOf("Mara Vell", "Tom Okafor"), dao.getCastForMovie(610201).map { it.name })
    }

    @Test
    fun `the canonical match returns the catalog records of known ids, movies and series apart`() = runBlocking {
        // 610201 comes back as a movie and 710302 as a series. 999999 is in neither list, so each
        // count is 1.
        val result = matchCanonical(listOf(610201, 710302, 999999))
        assertEquals(listOf("Night Train" to 2019), result.movies.map { it.title to it.year })
        assertEquals(listOf("The Neighbors"), result.series.map { it.title })
        assertEquals(1 to 1, result.movieCount to result.seriesCount)
    }
}
