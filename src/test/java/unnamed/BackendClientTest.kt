/*
 * Runs the API client and device registration against a BackendStub started on port 0 over a
 * temporary copy of its config.properties. Each test gets a fresh data folder, so the stub's
 * record of devices never carries over between tests. ApiTime.offsetMs is process-wide state, so
 * setup puts it back to zero. The tests cover first registration and reading the identity back,
 * one retry after clock drift, and the update-required flag that a 426 sets and the next success
 * clears.
 */
package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** The backend client against the stand-in backend, started in-process on a free loopback port. */
@RunWith(RobolectricTestRunner::class)
class BackendClientTest {
    private lateinit var data: Path
    private lateinit var stub: BackendStub
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        // The key store is installed before any registration, because the identity is kept in an
        // encrypted store.
        TestAndroidKeyStore.install()
        data = Files.createTempDirectory("backend")
        File("stubs/backend/data/config.properties").copyTo(data.resolve("config.properties").toFile())
        stub = BackendStub(data, 0).apply { start() }
        // clockDriftIsResyncedAndRetriedOnce moves this offset, so every test starts from zero
        // here.
        ApiTime.offsetMs = 0L
    }

    @After
    fun stopBackend() {
        stub.stop()
        data.toFile().deleteRecursively()
    }

    /** What the start does: configure the client, read the identity, register when needed. */
    private fun registerDevice() {
        ApiClient.configure(stub.baseUrl())
        // Registration runs only when no identity is stored for this base URL, so the helper works
        // whether or not one is already there.
        if (!DeviceRegistration.isRegistered(app, stub.baseUrl())) {
            assertSame(RegistrationSucceeded, runBlocking { DeviceRegistration.register(app) })
        }
    }

    @Test
    fun deviceRegistersAndSignsItsRequests() {
        ApiClient.configure(stub.baseUrl(), "", "")
        assertFalse(DeviceRegistration.isRegistered(app, stub.baseUrl()))
        assertFalse(ApiClient.isInitialized())
        assertSame(RegistrationSucceeded, runBlocking { DeviceRegistration.register(app) })
        val id = DeviceRegistration.deviceId!!
        // The stub writes registered devices to devices.properties in its data folder, so finding
        // the id there shows the registration reached it.
        assertTrue(File(data.toFile(), "devices.properties").readText().contains(id))

        // The next start reads the identity back from the encrypted store.
        ApiClient.configure("", "", "")
        assertTrue(DeviceRegistration.isRegistered(app, stub.baseUrl()))
        assertEquals(id, ApiClient.deviceId)
        val result = runBlocking { ApiClient.get("/v1/subscription") }
        assertTrue(result.error, result.success)
        assertEquals("FREE", result.data!!.getString("status"))

        // The backend knows the id already.
        assertSame(DeviceAlreadyExists, runBlocking { DeviceRegistration.register(app) })
    }

    @Test
    fun clockDriftIsResyncedAndRetriedOnce() {
        registerDevice()
        // An offset of -3_600_000 ms puts request times one hour behind. Afterwards the offset
        // must be within 60_000 ms of zero, so the client corrected it before the retried request
        // succeeded.
        ApiTime.offsetMs = -3_600_000L
        val result = runBlocking { ApiClient.get("/v1/subscription") }
        assertTrue(result.error, result.ok)
        assertTrue("offset ${ApiTime.offsetMs}", Math.abs(ApiTime.offsetMs) < 60_000L)
    }

    @Test
    fun updateRequiredIsSetBy426AndClearedBySuccess() {
        registerDevice()
        val config = data.resolve("config.properties").toFile()
        val original = config.readText()
        // The minimum version goes from 2.0.0 to 9.0.0 in the live copy without restarting the
        // stub, and the 426 below depends on that. Writing the original text back lets the same
        // request succeed again.
        config.writeText(original.replace("min_app_version=2.0.0", "min_app_version=9.0.0"))
        val refused = runBlocking { ApiClient.get("/v1/subscription") }
        assertEquals(426, refused.code)
        assertFalse(refused.ok)
        assertTrue(ApiClient.updateRequired.value)

        config.writeText(original)
        assertTrue(runBlocking { ApiClient.get("/v1/subscription") }.ok)
        assertFalse(ApiClient.updateRequired.value)
    }
}
