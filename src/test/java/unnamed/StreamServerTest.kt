package unnamed

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local stream server in front of a file TDLib (stubs/tdjson) is still downloading. */
@RunWith(RobolectricTestRunner::class)
class StreamServerTest {
    @Before fun setUp() = StubTelegram.signIn()

    @After fun tearDown() {
        StreamServer.getInstance().stopServer()
        StubTelegram.signOut()
    }

    private fun get(url: String, range: String): Triple<Int, String?, ByteArray> {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.setRequestProperty("Range", range)
        return Triple(connection.responseCode, connection.getHeaderField("Content-Range"), connection.inputStream.readBytes())
    }

    @Test fun answersRangesOfAPartlyDownloadedFileAndWaitsForAMissingRange() {
        val item = StubTelegram.video(StubTelegram.MOVIE_VAULT, 2097152, "Movie Vault")
        val client = TelegramFacade.downloadManager.client
        // Only the file's first 64 KiB are on disk.
        val file = runBlocking {
            client.sendAndAwait(client.gson.toJson(mapOf("@type" to "downloadFile", "file_id" to item.videoFileId, "priority" to 1,
                "offset" to 0, "limit" to 65536, "synchronous" to true)), 10_000)
        }!!
        val path = file.getAsJsonObject("local").get("path").asString
        val url = StreamServer.getInstance().startServer(path, item.mimeType, item.videoFileId, item.fileSize)!!
        val video = File(System.getProperty("user.dir"), "stubs/telegram/files/video.mp4").readBytes()
        assertEquals(0L, TelegramFacade.getDownloadedPrefixSize(item.videoFileId, 100_000))

        // A range past the downloaded part: the server has TDLib download it, then answers.
        val (status, contentRange, body) = get(url, "bytes=100000-100999")
        assertEquals(206, status)
        assertEquals("bytes 100000-100999/${item.fileSize}", contentRange)
        assertArrayEquals(video.copyOfRange(100_000, 101_000), body)

        val (status2, contentRange2, body2) = get(url, "bytes=0-1023")
        assertEquals(206, status2)
        assertEquals("bytes 0-1023/${item.fileSize}", contentRange2)
        assertArrayEquals(video.copyOfRange(0, 1024), body2)

        // A range across the part not downloaded yet, between the two downloaded ones, waits for it.
        val (_, _, body3) = get(url, "bytes=0-131071")
        assertArrayEquals(video.copyOfRange(0, 131_072), body3)
    }
}
