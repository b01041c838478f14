/*
 * Runs the support inbox and the linked-device calls against an in-process backend stub that
 * serves a temporary copy of stubs/backend/data. Before each test the key store is replaced, the
 * stub is started, the API client is pointed at it and the device registers; after each test the
 * stub stops and its directory is deleted. Tests change how the stub behaves by rewriting its
 * properties files between calls, and they rely on the stub picking up the new contents.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** The support inbox and the linked devices against the stand-in backend, started in-process. */
@RunWith(RobolectricTestRunner::class)
class SupportAndDevicesTest {
    private lateinit var data: Path
    private lateinit var stub: BackendStub
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val repository get() = ContactRepository.getInstance(app)

    @Before
    fun startBackendAndRegister() {
        // The in-memory key store goes in before any app code asks the AndroidKeyStore provider
        // for keys, and it drops keys left by an earlier test.
        TestAndroidKeyStore.install()
        data = Files.createTempDirectory("backend")
        for (name in listOf("config.properties", "support.properties")) {
            File("stubs/backend/data/$name").copyTo(data.resolve(name).toFile())
        }
        stub = BackendStub(data, 0).apply { start() }
        // Resets to zero any clock offset an earlier test left in ApiTime.
        ApiTime.offsetMs = 0L
        ApiClient.configure(stub.baseUrl(), "", "")
        DeviceRegistration.isRegistered(app, stub.baseUrl())
        runBlocking { DeviceRegistration.register(app) }
    }

    @After
    fun stopBackend() {
        stub.stop()
        data.toFile().deleteRecursively()
    }

    @Test
    fun ticketIsAnsweredMarkedReadAndClosed() {
        // The stub answers a new ticket at once with an admin message that names the category, so
        // one send yields a single answered ticket with two messages and one unread.
        assertTrue(runBlocking { repository.sendMessage("The player stops after a minute", "Playback") }.isSuccess)
        val ticket = repository.supportState.value.tickets.single()
        assertEquals("answered", ticket.status)
        assertEquals(listOf("user", "admin"), ticket.messages.map { it.sender })
        assertTrue(ticket.messages[1].body.contains("Playback"))
        assertEquals(1, repository.unreadCount.value)

        runBlocking { repository.markRead(ticket.ticketId) }
        assertEquals(0, repository.unreadCount.value)
        // The thread refreshes the selected ticket from the backend, then closes it.
        val selected = mutableStateOf<SupportTicket?>(ticket)
        // The first argument picks the action: 1 reloads the ticket, which now carries the read
        // flag set by markRead; 0 closes it and sets the selection to null.
        runBlocking { SelectedItemLoader(1, repository, selected).load() }
        assertFalse(selected.value!!.unreadForUser)
        runBlocking { SelectedItemLoader(0, repository, selected).load() }
        assertNull(selected.value)
        assertEquals("closed", repository.supportState.value.tickets.single().status)
    }

    @Test
    fun refusedTicketsCarryWhatTheContactFormMapsToItsMessages() {
        val support = data.resolve("support.properties").toFile()
        val settings = support.readText()
        // An interval of 0 lifts the rate limit, so five tickets go through and the sixth hits the
        // open-ticket cap. The cap's message says "max 5" without "Too many", which keeps it apart
        // from a rate-limit refusal.
        support.writeText(settings.replace("min_interval_ms=60000", "min_interval_ms=0"))
        repeat(5) { assertTrue(runBlocking { repository.sendMessage("Question $it", "Other") }.isSuccess) }
        val tooManyOpen = runBlocking { repository.sendMessage("One more", "Other") }.exceptionOrNull()!!.message!!
        assertTrue(tooManyOpen, tooManyOpen.contains("max 5") && !tooManyOpen.contains("Too many"))

        // With the 60000 ms interval back and one ticket closed, a slot is free under the cap, so
        // the next send is refused by the interval alone, as a 429 that mentions "Too many".
        support.writeText(settings)
        runBlocking { repository.closeTicket(repository.supportState.value.tickets.first().ticketId) }
        val rateLimited = runBlocking { repository.sendMessage("Again", "Other") }.exceptionOrNull()!!.message!!
        assertTrue(rateLimited, rateLimited.startsWith("429") && rateLimited.contains("Too many"))
    }

    @Test
    fun unlinkingADeviceRemovesIt() {
        val self = ApiClient.deviceId
        val other = "ab".repeat(32)
        // links.properties maps device ids to an account number: self and other share 42, and the
        // third device, under 7, is not listed for this device.
        data.resolve("links.properties").toFile().writeText("$self=42\n$other=42\n${"cd".repeat(32)}=7\n")
        assertEquals(setOf(self, other), runBlocking { fetchLinkedDevices() }.map { it.deviceId }.toSet())

        // Unlinking the other device returns true and leaves only this device, reported with the
        // flag true.
        assertEquals(true, runBlocking { SupportTicketCoroutine(0, other).run() })
        assertEquals(listOf(LinkedDevice(self, true)), runBlocking { fetchLinkedDevices() })
    }
}
