/*
 * Waits a delay chosen by variant, then asks taskWrapper for focus, swallowing any exception that
 * request throws.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester as Empty
import kotlinx.coroutines.delay

class DelayedTaskCoroutine(
    private val variant: Int,
    private val taskWrapper: Empty
) {
    suspend fun run() {
        // Variants 0–3 wait 50 ms, 5 waits 16 ms, 7–12 wait 200 ms, and every other value waits
        // 100 ms.
        val delayTime = when (variant) {
            0, 1, 2, 3 -> 50L
            4 -> 100L
            5 -> 16L
            6 -> 100L
            7, 8, 9, 10, 11, 12 -> 200L
            else -> 100L
        }
        delay(delayTime)
        try {
            taskWrapper.requestFocus()
        } catch (e: Exception) {
            // Do nothing
        }
    }
}
