/*
 * Calls the stored suspend handler with the press-gesture scope and an Offset rebuilt from the
 * pointer change's packed position value.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope as PositionKey
import androidx.compose.ui.geometry.Offset as wu2
import androidx.compose.ui.input.pointer.PointerInputChange as PositionConfig

class PositionDispatcher(
    private val invoker: suspend (PositionKey, wu2) -> Unit,
    private val key: PositionKey,
    private val config: PositionConfig
) {
    suspend fun dispatch() {
        invoker.invoke(key, wu2(config.position.packedValue))
    }
}
