package com.bririro.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import unnamed.StartupGate

/**
 * The start command, not one of the tests (its name matches no test pattern: only
 * `-Dtest=StartApp` runs it). Robolectric, the host, creates BririRoApp, whose security check fails
 * closed without the native library; the start goes on behind it, with the backend stand-in
 * in-process and the TDLib stand-in found through jna.library.path. MainActivity opens and what
 * shows is written to target/screenshots: the splash, then the privacy consent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
class StartApp {
    private val shots = File("target/screenshots").apply { deleteRecursively(); mkdirs() }

    private fun shoot(activity: MainActivity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(shots, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${file.absolutePath}")
    }

    @Test
    fun start() {
        ShadowLog.stream = System.out
        val backend = AppHost.prepare()
        val app = ApplicationProvider.getApplicationContext<BririRoApp>()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.advance(2000)
        shoot(activity, "splash")

        // What onCreate does after its security check.
        StartupGate.initialize(app)
        app.startInitialization()
        val end = System.currentTimeMillis() + 30_000
        while ("I AGREE" !in AppHost.texts(activity.window.decorView) && System.currentTimeMillis() < end) {
            AppHost.advance(200)
        }
        AppHost.advance(1000)
        shoot(activity, "privacy_consent")
        AppHost.finish(backend)
    }
}
