package com.bririro.app

import android.app.Activity
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.startup.InitializationProvider
import com.sun.jna.Library
import com.sun.jna.Native
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowStatFs
import stubs.backend.BackendStub
import unnamed.ComposeUiDispatcherReset
import unnamed.TestAndroidKeyStore

/**
 * What the device would add to a start under Robolectric: a key store, the manifest's
 * androidx.startup provider (it starts WorkManager), frames only as the clock moves, and the
 * backend stand-in on this machine with the app pointed at it.
 */
object AppHost {
    /** Prepares the host, the backend stand-in working on a copy of its data in [data]; [finish] undoes what would outlive the test. */
    fun prepare(data: Path = Files.createTempDirectory("backend")): BackendStub {
        TestAndroidKeyStore.install()
        ComposeUiDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.bririro.app.androidx-startup")
        // The device's storage: 32 GB, 16 GB of it free (the downloader checks the free space).
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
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

    /** The Compose roots of [activity]'s window and of the dialogs that show over it, the topmost last. */
    fun roots(activity: Activity): List<ViewRootForTest> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull(::findRoot)

    private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

    /** The texts [activity] and its dialogs show. */
    fun shown(activity: Activity): List<String> = roots(activity).flatMap { texts(it.view) }

    /** Runs the clock on until [check] holds on what shows; fails with what shows after [timeoutMs]. */
    fun awaitShown(activity: Activity, what: String, timeoutMs: Long = 30_000, check: (List<String>) -> Boolean = { what in it }) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!check(shown(activity))) {
            assertTrue("not shown: $what; shows ${shown(activity)}", System.currentTimeMillis() < end)
            advance(100)
            // A lazy list composes its items in a layout pass, which Robolectric's frames skip.
            for (view in roots(activity).map { it.view.apply { requestLayout() } }.filter { it.width > 0 }) {
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
                view.layout(view.left, view.top, view.right, view.bottom)
            }
        }
    }

    /** Presses what shows [label] (in the topmost dialog first), as a D-pad centre press on it would. */
    fun press(activity: Activity, label: String) {
        val node = roots(activity).reversed().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.firstOrNull {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        assertTrue("nothing to press shows \"$label\"; shows ${shown(activity)}", node != null)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The NavHost's cross-fade (700 ms) ends.
        advance(1000)
    }

    /** Types [value] into the field of the topmost window, as the remote's keyboard would. */
    fun type(activity: Activity, value: String) {
        val field = roots(activity).reversed().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        advance(100)
    }

    private interface LibC : Library {
        fun setenv(name: String, value: String, overwrite: Int): Int
    }

    /** A copy of the TDLib stand-in's data (stubs/telegram), read through \$TDJSON_STUB_DATA, that [arrive] adds to. */
    fun telegramData(): File {
        val dir = Files.createTempDirectory("telegram").toFile()
        File("stubs/telegram").copyRecursively(dir, overwrite = true)
        Native.load("c", LibC::class.java).setenv("TDJSON_STUB_DATA", dir.path, 1)
        return dir
    }

    /** Adds [message] to the chat [chatTitle] of the stand-in's data [dir]: it arrives at the next request. */
    fun arrive(dir: File, chatTitle: String, message: String) {
        val file = File(dir, "telegram.json")
        val json = JSONObject(file.readText())
        val chats = json.getJSONArray("chats")
        (0 until chats.length()).map { chats.getJSONObject(it) }.first { it.getString("title") == chatTitle }
            .getJSONArray("messages").put(JSONObject(message))
        file.writeText(json.toString())
    }

    /** An H.264 decoder that passes its input on, standing in for the device's. */
    fun addVideoDecoder() {
        ShadowMediaCodec.addDecoder("test.decoder.avc", ShadowMediaCodec.CodecConfig(512_000, 512_000) { input, output -> output.put(input) })
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)
        val profiles = arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileBaseline; level = CodecProfileLevel.AVCLevel52 },
            CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileConstrainedBaseline; level = CodecProfileLevel.AVCLevel52 })
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.decoder.avc").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false)
                .setProfileLevels(profiles).setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
    }
}
