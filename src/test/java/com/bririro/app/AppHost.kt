package com.bririro.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendStub
import unnamed.ComposeUiDispatcherReset
import unnamed.TestAndroidKeyStore

/**
 * What the device would add to a start under Robolectric: a key store, the manifest's
 * androidx.startup provider (it starts WorkManager), frames only as the clock moves, and the
 * backend stand-in on this machine with the app pointed at it.
 */
object AppHost {
    /** Prepares the host; [finish] undoes what would outlive the test. */
    fun prepare(): BackendStub {
        TestAndroidKeyStore.install()
        ComposeUiDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.bririro.app.androidx-startup")
        val data = Files.createTempDirectory("backend")
        File("stubs/backend/data").listFiles()!!.forEach { it.copyTo(data.resolve(it.name).toFile()) }
        return BackendStub(data, 0).apply {
            start()
            System.setProperty("bririro.api.url", baseUrl())
        }
    }

    fun finish(backend: BackendStub) {
        backend.stop()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    /**
     * Lets [ms] pass on the main looper's clock and in real time: coroutine delays (the splash's)
     * run on kotlinx's own timer thread, the frames on the looper's clock.
     */
    fun advance(ms: Long) {
        repeat((ms / 50).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The texts the Compose content under [view] shows. */
    fun texts(view: View): List<String> =
        (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false)
            ?.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
