package unnamed

/** The subscription as the backend last reported it ([SubscriptionManager]). */
enum class SubscriptionStatus { LOADING, FREE, PREMIUM }
