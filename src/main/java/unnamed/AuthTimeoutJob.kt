package unnamed

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class AuthTimeoutJob(
    private val mode: Int,
    private val manager: TelegramAuthManager
) {

    /**
     * Waits 500 ms before invoking the code-requested callback, if one is set.
     */
    private suspend fun runPart1() {
        delay(500)
        manager.onCodeRequested?.invoke()
    }

    /** Suspends until the published auth state is signed in. */
    private suspend fun runPart2(): Boolean {
        val stateFlow = manager.authStateFlow
        stateFlow.first { it == AuthenticatedState }
        return true
    }

    private suspend fun runPart3() {
        val stateFlow = manager.authStateFlow
        delay(3000)
        if (stateFlow.value == EmptyAuthState && manager.isInitialized) {
            Log.w("TelegramManager", "SV_DEBUG: No auth state update received, forcing WaitCode state")
            stateFlow.value = WaitCodeState
        }
    }

    /**
     * Mode 0 runs the delayed callback, 1 waits for the signed-in state, and any other value runs
     * the 3-second check.
     */
    suspend fun run(): Any? = when (mode) {
        0 -> runPart1()
        1 -> runPart2()
        else -> runPart3()
    }
}
