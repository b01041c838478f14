/*
 * Runs the in-app updater against an in-process backend stub that serves an update offer and an
 * APK from a temporary copy of stubs/backend/data. Setup registers the device, clears the
 * updater's shared checkDone flag and last error, and builds a MainActivity without starting it.
 * The activity's started-activity record shows whether an install intent went out. Progress is
 * read from lastError, which takes values such as "installing" and "error", polled while the main
 * looper is idled.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bririro.app.MainActivity
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The in-app update against the stand-in backend's offer, started in-process. */
@RunWith(RobolectricTestRunner::class)
class UpdateInstallerTest {
    private lateinit var data: Path
    private lateinit var stub: BackendStub
    private lateinit var activity: MainActivity
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startAndCheck() {
        TestAndroidKeyStore.install()
        data = Files.createTempDirectory("backend")
        // The APK copied here is the file that update.properties offers.
        for (name in listOf("config.properties", "update.properties", "BririRo-2.0.5.apk")) {
            File("stubs/backend/data/$name").copyTo(data.resolve(name).toFile())
        }
        stub = BackendStub(data, 0).apply { start() }
        ApiTime.offsetMs = 0L
        ApiClient.configure(stub.baseUrl(), "", "")
        DeviceRegistration.isRegistered(app, stub.baseUrl())
        runBlocking { DeviceRegistration.register(app) }
        // UpdateInstaller is an object whose state outlives a test, so the flag and error are
        // reset here.
        UpdateInstaller.checkDone = false
        UpdateInstaller._lastError.value = null
        activity = Robolectric.buildActivity(MainActivity::class.java).get()
    }

    @After
    fun stop() {
        stub.stop()
        data.toFile().deleteRecursively()
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 200 rounds, each advancing the looper clock 50 ms and sleeping 25 ms, before the
        // wait fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("not reached")
    }

    @Test
    fun theOfferedApkIsCheckedAndHandedToTheInstaller() {
        UpdateInstaller.init(activity)
        // "installing" can show before the install intent is started, so the intent is awaited
        // separately.
        waitFor { UpdateInstaller.lastError.value == "installing" }
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed over as a FileProvider content URI with a read grant, so the installer
        // can read it from the app's cache.
        assertEquals("com.bririro.app.fileprovider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals("2.0.5", UpdateInstaller._pendingUpdate.value)
        // The download is kept in cacheDir under the offered file name.
        assertEquals(File(app.cacheDir, "BririRo-2.0.5.apk").absolutePath, UpdateInstaller.pendingApkPath.value)
    }

    /** An offer of the installed version (the manifest's 2.0.4) downloads nothing. */
    @Test
    fun anOfferOfTheInstalledVersionDownloadsNothing() {
        // Version 2.0.4 is the same as the installed one; the file entry still names the 2.0.5
        // APK.
        data.resolve("update.properties").toFile().writeText("version=2.0.4\nfile=BririRo-2.0.5.apk\n")
        // Without init(activity) the task needs the context set directly.
        UpdateInstaller.appContext = app
        runBlocking { UpdateTask(null, null, 0).invoke(this) }
        // After this check checkDone stays false and no .apk is left in the cache.
        assertFalse(UpdateInstaller.checkDone)
        assertFalse(app.cacheDir.listFiles()!!.any { it.name.endsWith(".apk") })
    }

    @Test
    fun aWrongOrMissingHashIsRefused() {
        // The check has run: this test asks for the offered file itself.
        UpdateInstaller.checkDone = true
        UpdateInstaller.init(activity)
        UpdateInstaller.apkUrl = stub.baseUrl() + "/v1/app/update/BririRo-2.0.5.apk"
        // A hash of 64 zeros cannot match the file, so the download ends in "error" and no .apk is
        // kept.
        UpdateInstaller.apkSha256 = "0".repeat(64)
        UpdateInstaller.downloadAndInstall()
        waitFor { UpdateInstaller.lastError.value == "error" }
        assertFalse(app.cacheDir.listFiles()!!.any { it.name.endsWith(".apk") })

        UpdateInstaller._lastError.value = null
        // With no hash the refusal is immediate: lastError is "error" as soon as the call returns,
        // and no install activity follows.
        UpdateInstaller.apkSha256 = null
        UpdateInstaller.downloadAndInstall()
        assertEquals("error", UpdateInstaller.lastError.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
