package unnamed

/** The user's access as [BillingAccess] works it out: in trial, paid, or neither. */
enum class AccessStatus { TRIAL, ACTIVE_PURCHASE, EXPIRED }
