package unnamed

import android.util.Log

class AuthTimeoutJob(
    private val mode: Int,
    private val manager: TelegramManager
) {

    /**
     * Waits 500 ms before invoking the auth state callback, if one is set.
     */
    private suspend fun runPart1() {
        BundleFactory.delay(500)
        manager.authState?.invoke()
    }

    private suspend fun runPart2(): Boolean {
        val stateFlow = manager.authStateFlow
        AnimationDefaults.collect(stateFlow, AuthStateCollector(activeJob = 2, requestState = 0, null))
        return true
    }

    private suspend fun runPart3() {
        val stateFlow = manager.authStateFlow
        BundleFactory.delay(3000)
        if (stateFlow.value == LoadingState && manager.isInitialized) {
            Log.w("TelegramManager", "SV_DEBUG: No auth state update received, forcing WaitCode state")
            stateFlow.compareAndSet(null, ErrorState)
        }
    }

    /**
     * Mode 0 runs the delayed callback, 1 collects auth states, and any other value runs the
     * 3-second check.
     */
    suspend fun run(): Any? = when (mode) {
        0 -> runPart1()
        1 -> runPart2()
        else -> runPart3()
    }
}
