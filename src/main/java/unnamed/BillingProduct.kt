package unnamed

/** A product offered on the paywall; [recurring] is true for the annual subscription. */
data class BillingProduct(val productId: String, val title: String, val price: String, val recurring: Boolean)
