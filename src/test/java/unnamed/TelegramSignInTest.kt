/*
 * Drives sign-in against the stub TDLib client. Each test builds a fresh client, auth manager and
 * chat repository, then restores the session from the application context. It waits on the auth
 * state flow by polling while idling the main looper. Steps must come in order: the phone number
 * after SignedOutState, then the code after WaitCodeState. A rejected input shows up in the
 * client's lastError, while the state stays where it was. Teardown logs out whichever client is
 * current at that point.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing in to the fake Telegram of stubs/tdjson (accounts in stubs/telegram/telegram.json). */
@RunWith(RobolectricTestRunner::class)
class TelegramSignInTest {
    /**
     * These are vars because start() replaces all three; the instances made here are dropped in
     * setUp.
     */
    private var client = TelegramManager()
    private var auth = TelegramAuthManager(client)

    private var chats = ChatRepository(client)

    /** Starts a TDLib client the way the start restores the session. */
    private fun start() {
        client = TelegramManager()
        auth = TelegramAuthManager(client)
        chats = ChatRepository(client)
        // restore reports with true that the client started from the application's data.
        assertTrue(auth.restore(RuntimeEnvironment.getApplication()))
    }

    @Before fun setUp() = start()

    @After fun tearDown() = runBlocking { client.logout() }

    private fun awaitTrue(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Between polls the main looper is idled so work posted there runs. After 10 s the
            // assertion fails, naming what was awaited.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The failure label includes the current state so a timeout shows where the flow stopped.
     */
    private fun awaitState(state: AuthState) = awaitTrue("$state (now ${auth.authStateFlow.value})") { auth.authStateFlow.value == state }

    /** What TelegramFacade.submitCode and submitPassword send. */
    private fun submit(type: String, key: String, value: String) =
        client.send(client.gson.toJson(mapOf("@type" to type, key to value)))

    private fun signIn(phone: String, code: String) {
        awaitState(SignedOutState)
        auth.sendPhoneNumber(phone)
        awaitState(WaitCodeState)
        // The code is sent without waiting for an answer, so each caller awaits the outcome it
        // expects.
        submit("checkAuthenticationCode", "code", code)
    }

    @Test fun signsInWithPhoneNumberAndCode() {
        signIn("+15550100", "22222")
        awaitState(AuthenticatedState)
    }

    @Test fun wrongCodeSetsTheErrorAndKeepsAskingForTheCode() {
        // 12345 is not the account's code: lastError becomes PHONE_CODE_INVALID and the state
        // stays WaitCodeState.
        signIn("+15550100", "12345")
        awaitTrue("the error") { client.lastError.value != null }
        assertEquals("PHONE_CODE_INVALID", client.lastError.value)
        assertEquals(WaitCodeState, auth.authStateFlow.value)
    }

    @Test fun unknownNumberSetsTheErrorAndSignsOut() {
        awaitState(SignedOutState)
        auth.sendPhoneNumber("+15550199")
        awaitTrue("the error") { client.lastError.value != null }
        assertEquals("PHONE_NUMBER_INVALID", client.lastError.value)
        assertEquals(SignedOutState, auth.authStateFlow.value)
    }

    @Test fun passwordStepFollowsTheCodeWhereTheAccountHasOne() {
        signIn("+15550101", "33333")
        // The state carries a string from the account, and equality only holds when it is "two
        // words".
        awaitState(WaitPasswordState("two words"))
        submit("checkAuthenticationPassword", "password", "open-sesame")
        awaitState(AuthenticatedState)
    }

    @Test fun aRestoredSessionSkipsTheLogin() {
        signIn("+15550100", "22222")
        awaitState(AuthenticatedState)
        // After logout, a new client restored from the same application data reaches
        // AuthenticatedState with no phone or code step.
        runBlocking { client.logout() }
        start()
        awaitState(AuthenticatedState)
    }

    @Test fun aChatListLoads() {
        signIn("+15550100", "22222")
        awaitState(AuthenticatedState)
        chats.loadChats()
        // The wait ends once any SECRET chat is listed; the assertions below then check the other
        // chat types and that only Movie Vault is pinned.
        awaitTrue("the chats") { chats.chatsFlow.value.any { it.type == ChatType.SECRET } }
        val listed = chats.chatsFlow.value
        assertTrue(listed.map { it.title to it.type }.containsAll(listOf("Movie Vault" to ChatType.CHANNEL,
            "Series Club" to ChatType.SUPERGROUP, "Family Group" to ChatType.GROUP, "Sam Carter" to ChatType.PRIVATE)))
        assertEquals(listOf("Movie Vault"), listed.filter { it.isPinned }.map { it.title })
        assertEquals("connectionStateReady", client.connectionState.value)
        // refresh returns a Long, which the stub's data fixes at 777000001.
        assertEquals(777000001L, runBlocking { chats.refresh() })
    }
}
