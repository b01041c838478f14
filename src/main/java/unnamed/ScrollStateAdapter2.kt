/*
 * Adapts a plain delta callback to Compose's ScrollableState: each raw delta goes straight to
 * onDelta, and its return value is reported as the amount consumed.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ScrollStateAdapter2(val onDelta: (Float) -> Float) : ScrollableState {
    val scrollScope = AdapterScrollScope(this)
    val mutatorMutex = MutatorMutex()
    val isScrolling = mutableStateOf(false)
    val isAnimating = mutableStateOf(false)
    val isDragging = mutableStateOf(false)

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        // The adapter, priority and block are handed to MultiStateCoroutine2, which runs inside a
        // new coroutineScope, so this call returns only after that scope's children finish.
        coroutineScope(MultiStateCoroutine2(this, scrollPriority, block, null, 8) as suspend CoroutineScope.() -> Unit)
    }

    override fun dispatchRawDelta(delta: Float): Float = onDelta(delta)

    /**
     * Both directions always report as scrollable, whatever onDelta would accept.
     */
    override val canScrollForward: Boolean
        get() = true

    override val canScrollBackward: Boolean
        get() = true

    override val isScrollInProgress: Boolean
        get() = isScrolling.value

}
