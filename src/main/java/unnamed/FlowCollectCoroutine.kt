package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Awaits the first pointer press, consumes it, reports its position,
// then waits for the release or cancel and consumes that too.
private suspend fun AwaitPointerEventScope.collectFirstOffset(emit: (Offset) -> Unit) {
    val down = awaitFirstDown()
    down.consume()
    emit(down.position)
    // waitForUpOrCancellation returns null on cancel, so only a release is consumed.
    waitForUpOrCancellation(PointerEventPass.Main)?.consume()
}

// For every event seen in the initial pass, reports the negation of hasPressedPointer.
private suspend fun AwaitPointerEventScope.observePressed(emit: (Boolean) -> Unit) {
    // Never returns; it ends only when the enclosing pointer scope is cancelled.
    while (true) {
        emit(
            !awaitPointerEvent(PointerEventPass.Initial).changes.any { it.pressed },
        )
    }
}
