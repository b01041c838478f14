package unnamed

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The fake Telegram of stubs/tdjson, signed in on the session the app plays from (TelegramAuthManager.authHolder). */
object StubTelegram {
    const val MOVIE_VAULT = -1001000000101L
    const val SERIES_CLUB = -1001000000102L

    private val auth get() = TelegramAuthManager.authHolder

    /** Runs the main looper (and Android's clock) on until [check] holds. */
    fun await(what: String, timeoutMs: Long = 20_000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    fun signIn() {
        // The session object outlives a test; its state is the last test's until TDLib reports.
        auth.authStateFlow.value = EmptyAuthState
        assertTrue(auth.restore(RuntimeEnvironment.getApplication()))
        await("the session") { auth.authStateFlow.value == SignedOutState || auth.authStateFlow.value == AuthenticatedState }
        if (auth.authStateFlow.value == SignedOutState) {
            auth.sendPhoneNumber("+15550100")
            await("the code step") { auth.authStateFlow.value == WaitCodeState }
            TelegramFacade.submitCode("22222")
        }
        await("the sign-in") { auth.authStateFlow.value == AuthenticatedState }
    }

    fun signOut() = runBlocking { auth.client.logout() }

    /** The file of a video message, as the app reads it. */
    fun video(chatId: Long, messageId: Long, chatTitle: String): FileItem {
        val client = auth.client
        val message = runBlocking {
            client.sendAndAwait(client.gson.toJson(mapOf("@type" to "getMessage", "chat_id" to chatId, "message_id" to messageId)), 5_000)
        }!!
        return TelegramFacade.streamRepository.parseMessage(message, chatId, chatTitle)!!
    }
}
