package unnamed

/** A payment session the backend opened: the user pays at [checkoutUrl]. */
data class PaymentSessionCreated(val sessionId: String, val checkoutUrl: String)

/** A payment session that could not be opened, with the reason to show. */
data class PaymentSessionError(val message: String)
