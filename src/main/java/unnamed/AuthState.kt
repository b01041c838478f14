package unnamed

/**
 * The sign-in state that [TelegramAuthManager.authStateFlow] publishes, one value for each step of
 * TDLib's authorization the app shows.
 */
sealed class AuthState

/** No answer yet: TDLib is starting, or a step was just sent. */
data object EmptyAuthState : AuthState()

/** Signed out: the phone number is asked for. */
data object SignedOutState : AuthState()

/** The login code sent to the account's Telegram is asked for. */
data object WaitCodeState : AuthState()

/** The account's two-step verification password is asked for. */
data class WaitPasswordState(val hint: String) : AuthState()

/** A login link (shown as a QR code) waits for another signed-in device to confirm it. */
data class WaitQrState(val link: String) : AuthState()

/** Signed in. */
data object AuthenticatedState : AuthState()
