package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The chats screen over the fake Telegram's chats. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class ChatsScreenTest {
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StubTelegram.signOut()
    }

    private fun findRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) }
        }

    private fun root() = findRoot(screen!!.get().window.decorView)!!

    private fun texts() = root().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun waitFor(label: String) = StubTelegram.await(label) {
        // Robolectric draws no frame, so the layout that composes the lazy list's rows is asked for here.
        root().view.apply { requestLayout(); measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(left, top, right, bottom) }
        label in texts()
    }

    /** Presses what shows [label], as a D-pad centre press on it would. */
    private fun press(label: String) {
        root().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } && it.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun aChatOpensItsVideosAndOneGoesToPlay() {
        StubTelegram.signIn()
        val played = mutableListOf<FileItem>()
        ComposeUiDispatcherReset.reset()
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen!!.get().setContent { ChatsScreen({}, { played.add(it) }) }
        waitFor("Movie Vault")
        press("Movie Vault")
        waitFor("Night Train 2019 1080p BluRay x264")
        press("Night Train 2019 1080p BluRay x264")
        assertEquals(listOf(StubTelegram.video(StubTelegram.MOVIE_VAULT, 2097152, "Movie Vault")), played)
    }
}
