package unnamed

import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * With prefs null nothing is cached, and isLeaseValid always returns false, so the offline
 * fallback gives FREE.
 */
object SubscriptionManager {
    /** The lease store, the encrypted preferences `sv_subscription_lease`; the start opens it. */
    var prefs: SharedPreferences? = null
    val _status = MutableStateFlow(SubscriptionStatus.LOADING)
    val status: StateFlow<SubscriptionStatus> = _status.asStateFlow()

    /**
     * Fetch subscription status from the server and update local state.
     * Falls back to the cached lease on failure.
     */
    suspend fun refreshSubscription() {
        try {
            val response = ApiClient.get("/v1/subscription")
            if (response.success) {
                val data = response.data
                if (data != null) {
                    val statusStr = data.optString("status", "FREE")
                    // Any status other than "PREMIUM" in any letter case, including a missing one,
                    // becomes FREE.
                    val finalStatus = when (statusStr.uppercase()) {
                        "PREMIUM" -> SubscriptionStatus.PREMIUM
                        else -> SubscriptionStatus.FREE
                    }
                    _status.value = finalStatus

                    val now = System.currentTimeMillis()
                    val leaseObj = data.optJSONObject("lease")
                    // With no lease object, expiry is stored as 0, so a later offline check fails
                    // on the expiry test.
                    val expiry = leaseObj?.optLong("lease_expiry", 0) ?: 0L
                    val issuedAt = leaseObj?.optLong("lease_issued_at", 0) ?: 0L
                    val leaseToken = leaseObj?.optString("lease_token", "") ?: ""
                    
                    // Cache the lease so it can be checked while offline
                    prefs?.edit()?.let { editor ->
                        editor.putString("cached_status", finalStatus.name)
                        editor.putLong("lease_expiry_ms", expiry)
                        editor.putLong("lease_issued_at_ms", issuedAt)
                        editor.putLong("last_sync_ms", now)
                        editor.putString("lease_token", leaseToken)
                        editor.apply()
                    }
                    // Returning here skips the cached fallback below, which runs only when the
                    // call fails or returns no data.
                    return
                }
            }
            Log.e("SV_Subscription", "Failed to fetch subscription: ${response.error}")
            applyCachedStatus()
        } catch (e: Exception) {
            Log.e("SV_Subscription", "Failed to fetch subscription status: ${e.message}")
            applyCachedStatus()
        }
    }

    fun applyCachedStatus() {
        // When the server can't be reached, only a valid cached PREMIUM lease keeps premium.
        if (isLeaseValid()) {
            _status.value = SubscriptionStatus.PREMIUM
        } else {
            _status.value = SubscriptionStatus.FREE
        }
    }

    /**
     * Checks whether the cached premium lease may still be used offline:
     * the clock must not be earlier than the last sync, the lease must not
     * have expired, and the last sync must be at most 14 days old.
     */
    fun isLeaseValid(): Boolean {
        val p = prefs ?: return false
        val cachedStatus = p.getString("cached_status", null)
        if (cachedStatus != SubscriptionStatus.PREMIUM.name) return false

        val now = System.currentTimeMillis()
        val expiry = p.getLong("lease_expiry_ms", 0)
        val lastSync = p.getLong("last_sync_ms", 0)

        // The clock must not be earlier than the last sync
        if (now < lastSync) {
            Log.e("SV_Subscription", "Clock manipulation detected! now=$now < lastSync=$lastSync")
            return false
        }

        // Lease expiry check
        if (now >= expiry) {
            Log.w("SV_Subscription", "Offline lease expired: now=$now >= expiry=$expiry")
            return false
        }

        // Staleness / Offline Grace Bound (14 days maximum)
        val staleness = now - lastSync
        // 14 × 86,400,000 = 1,209,600,000 ms; a staleness of exactly this still passes.
        val maxStalenessMs = 14L * 24 * 60 * 60 * 1000  // 14 days
        if (staleness > maxStalenessMs) {
            Log.w("SV_Subscription", "Offline grace period exceeded: ${staleness / (24 * 60 * 60 * 1000)}d > 14d")
            return false
        }

        return true
    }
}
