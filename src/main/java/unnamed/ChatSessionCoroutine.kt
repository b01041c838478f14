package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Handles one press gesture: waits for the first down, starts press tracking,
 * then waits for the release or cancellation of the pointer.
 */
internal class ChatSessionCoroutine(
    private val owner: CoroutineScope,
    private val job: PressHandler,
    private val dispatcher: PositionDispatcher,
    private val handler: InputHandler
) : suspend (PointerInputDensityScope) -> Unit {

    override suspend fun invoke(scope: PointerInputDensityScope) {
        val down = awaitDown(scope)
        down.consume()
        // UNDISPATCHED starts press tracking right away, before this coroutine suspends waiting
        // for the release.
        val pressJob = owner.launch(start = CoroutineStart.UNDISPATCHED, block = PressScopeTask(handler, null, 1))

        // Identity check: the press callback is skipped when the sentinel handler is passed.
        if (job !== noPressHandler) {
            launchAfter(owner, pressJob, PressCallbackTask(job, handler, down, null, 0))
        }

        val up = awaitUpOrCancel(scope, EventPass.Main)
        // Null means the gesture was cancelled. onRelease then is not called.
        if (up == null) {
            launchAfter(owner, pressJob, PressScopeUpdate(handler, null, 3))
        } else {
            up.consume()
            launchAfter(owner, pressJob, PressScopeUpdate(handler, null, 4))
        }
        if (up != null) dispatcher.onRelease.perform()
    }
}
