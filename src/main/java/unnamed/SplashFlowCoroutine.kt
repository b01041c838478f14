package unnamed

import android.util.Log
import kotlinx.coroutines.delay

/**
 * Navigation out of the splash screen, driven by the current splash state.
 */
class SplashFlowCoroutine(
    private val splashState: AuthState,
    private val navigator: (String) -> Unit
) {

    /**
     * Only EmptyAuthState (no answer from TDLib yet) leaves without navigating. Timeouts for that
     * state are handled by navigateOnTimeout.
     */
    suspend fun navigateFromSplash() {
        when (splashState) {
            is AuthenticatedState -> { delay(500L); navigator("home") }
            is SignedOutState -> {
                delay(500L); navigator("auth")
            }
            is EmptyAuthState -> Log.d("SV_Flow", "SplashScreen: Still Loading, staying on splash")
            else -> {
                // Any other state falls back to auth after the same short pause
                delay(500L); navigator("auth")
            }
        }
    }

    suspend fun navigateOnTimeout() {
        // splashState is fixed at construction and not checked again, so once started the 30 s
        // wait always ends in navigation to auth.
        if (splashState is EmptyAuthState) {
            delay(30_000L)
            android.util.Log.w("SV_Flow", "SplashScreen: Loading timeout (30s) — navigating to AUTH as fallback")
            navigator("auth")
        }
    }
}
