package unnamed

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Robolectric drops the main looper's queue between tests, while Compose's dispatcher of the main
 * thread (AndroidUiDispatcher.Main, one for the process) lives on: a callback it posted in an
 * earlier test, e.g. for a snapshot state written on a background thread, is lost, and its
 * "scheduled" flags stay set, so it never runs its queue again and screens stop recomposing.
 * A Compose test that waits for background work clears the flags and dispatches once more.
 */
object ComposeUiDispatcherReset {
    fun reset() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }
}
