/*
 * Signs in to StubTelegram and shows ChatsScreen in a Robolectric activity of 1920x1080 dp. It
 * then opens the Movie Vault chat, presses one video and checks that the play callback received
 * exactly the FileItem that StubTelegram.video builds for that chat and id 2097152.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.bririro.app.AppHost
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
        // The activity is destroyed and the main looper drained before signing out, so the
        // screen's composition ends before the account it reads goes away.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StubTelegram.signOut()
    }

    @Test
    fun aChatOpensItsVideosAndOneGoesToPlay() {
        StubTelegram.signIn()
        val played = mutableListOf<FileItem>()
        // The reset comes before the activity is built, because the chats load off the main thread
        // and their results must still trigger recomposition.
        ComposeUiDispatcherReset.reset()
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen!!.get().setContent { ChatsScreen({}, { played.add(it) }) }
        AppHost.awaitShown(screen!!.get(), "Movie Vault")
        AppHost.press(screen!!.get(), "Movie Vault")
        AppHost.awaitShown(screen!!.get(), "Night Train 2019 1080p BluRay x264")
        AppHost.press(screen!!.get(), "Night Train 2019 1080p BluRay x264")
        assertEquals(listOf(StubTelegram.video(StubTelegram.MOVIE_VAULT, 2097152, "Movie Vault")), played)
    }
}
