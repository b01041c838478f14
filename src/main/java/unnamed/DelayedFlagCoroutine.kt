/*
 * Runs one of two focus requests, chosen by mode. Mode 0 sets flagState to true and requests focus
 * after 700 ms. Any other mode requests focus after 100 ms, and only if the flag is still false.
 * Any exception from requestFocus is ignored.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal class DelayedFlagCoroutine(
    private val mode: Int,
    private val callback: FocusRequester,
    private val flagState: MutableState<Boolean>
) {
    suspend fun invokeSuspend() {
        when (mode) {
            0 -> {
                // Raise the flag, then request focus after the delay
                flagState.value = true
                delay(700)
                try {
                    callback.requestFocus()
                } catch (e: Exception) {
                }
            }
            else -> {
                // Request focus only while the flag is still down
                if (!flagState.value) {
                    delay(100)
                    try {
                        callback.requestFocus()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
