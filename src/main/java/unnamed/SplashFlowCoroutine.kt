package unnamed

import android.util.Log

/**
 * Navigation out of the splash screen, driven by the current splash state.
 */
class SplashFlowCoroutine(
    private val splashState: SplashState,
    private val navigator: (String) -> Unit
) {

    /**
     * Only LoadingState leaves without navigating. Timeouts for that state are handled by
     * navigateOnTimeout.
     */
    suspend fun navigateFromSplash() {
        when (splashState) {
            is AuthenticatedState -> { BundleFactory.delay(500L); navigator("home") }
            is SignedOutState, is ExpiredState, is ErrorState, is NeedsSetupState -> {
                BundleFactory.delay(500L); navigator("auth")
            }
            is LoadingState -> Log.d("SV_Flow", "SplashScreen: Still Loading, staying on splash")
            else -> {
                // Any other state falls back to auth after the same short pause
                BundleFactory.delay(500L); navigator("auth")
            }
        }
    }

    suspend fun navigateOnTimeout() {
        // splashState is fixed at construction and not checked again, so once started the 30 s
        // wait always ends in navigation to auth.
        if (splashState is LoadingState) {
            BundleFactory.delay(30_000L)
            android.util.Log.w("SV_Flow", "SplashScreen: Loading timeout (30s) — navigating to AUTH as fallback")
            navigator("auth")
        }
    }
}
