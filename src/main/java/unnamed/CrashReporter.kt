package unnamed

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The crash reports' custom keys: the app's start writes them once, then keeps them current
 * (access status, purchase check, integrity lock, sign-in state, the hashed Telegram id).
 */
object CrashReporter {
    @Volatile
    var initialized: Boolean = false

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun updateCrashlyticsKeys(value: Triple<*, *, *>) {
        val status = value.first as AccessStatus
        val purchaseChecked = value.second as Boolean
        val authState = value.third as AuthState
        // The casts above run outside the try and can throw; Crashlytics failures inside it are
        // only logged.
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("accessStatus", status.name)
            crashlytics.setCustomKey("purchaseChecked", purchaseChecked)
            crashlytics.setCustomKey("integrityLocked", IntegrityCheck.locked)
            val className = authState::class.simpleName ?: "Unknown"
            crashlytics.setCustomKey("authStateClass", className)
            if (authState is AuthenticatedState) {
                // A failed refresh is ignored, and only a positive id is recorded, as its hash.
                val tgId = runCatching { TelegramFacade.refresh() }.getOrNull()
                if (tgId != null && tgId > 0) {
                    crashlytics.setCustomKey("tgIdHash", ApiClient.hashBody(tgId.toString()))
                }
            }
        } catch (e: Exception) {
            Log.e("SV_Crashlytics", "Crashlytics key update skipped: " + e.message)
        }
    }
}
