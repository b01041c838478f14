package unnamed

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A file downloaded from the fake Telegram, deleted as the downloads screen deletes it. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    @After
    fun signOut() = StubTelegram.signOut()

    @Test
    fun deletingADownloadFreesItsFile() {
        StubTelegram.signIn()
        DownloadTracker.register()
        val client = TelegramAuthManager.authHolder.client
        val message = runBlocking {
            client.sendAndAwait(client.gson.toJson(mapOf("@type" to "getMessage", "chat_id" to StubTelegram.MOVIE_VAULT, "message_id" to 3145728)), 5_000)
        }!!
        val document = message.getAsJsonObject("content").getAsJsonObject("document")
        val fileId = document.getAsJsonObject("document").get("id").asInt
        DownloadTracker.register(fileId, document.get("file_name").asString, 100)
        val path = runBlocking { TelegramFacade.downloadManager.downloadFile(fileId) }!!
        StubTelegram.await("the tracked path") { DownloadTracker.downloads.value[fileId]?.localPath == path }
        assertTrue(File(path).exists())

        runBlocking { TelegramFacade.downloadManager.deleteLocalFile(fileId) }
        assertFalse(File(path).exists())
        assertFalse(DownloadTracker.downloads.value.containsKey(fileId))
    }
}
