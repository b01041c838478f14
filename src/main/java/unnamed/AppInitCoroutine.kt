/*
 * Runs app startup against the backend in a fixed order: settings, client setup, device
 * registration, linked accounts, server time, subscription, integrity check, billing access, then
 * sync scheduling. Network and disk calls run on Dispatchers.IO, and the other steps stay on the
 * caller's dispatcher. Any exception skips every remaining step and is only logged, so the app
 * carries on offline.
 */
package unnamed

import android.util.Log
import com.bririro.app.BririRoApp
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initializeServer(app: BririRoApp) {
    try {
        SettingsManager.loadSettings(app)
        // The system property bririro.api.url points the client at another backend (the stand-in).
        val baseUrl = System.getProperty("bririro.api.url") ?: "https://api.backend.example"
        withContext(Dispatchers.IO) { ApiClient.configure(baseUrl) }

        // Registration is tried only when isRegistered returns false. Each failed outcome is only
        // logged, and startup continues either way.
        val registered = withContext(Dispatchers.IO) { DeviceRegistration.isRegistered(app, baseUrl) }
        if (!registered) {
            val result = withContext(Dispatchers.IO) { DeviceRegistration.register(app) }
            when (result) {
                is RegistrationSucceeded -> Unit
                is DeviceAlreadyExists ->
                    Log.w(
                        "SV_DEBUG",
                        "Device already exists server-side \u2014 needs reinstall to refresh secret"
                    )
                is RegistrationNetworkError ->
                    Log.w(
                        "SV_DEBUG",
                        "Device registration network error: " + result.error + " \u2014 running offline"
                    )
                is RegistrationRejected ->
                    Log.e(
                        "SV_DEBUG",
                        "Device registration rejected (status=" + result.status + "): " + result.message
                    )
            }
        }

        LinkedAccountStore.initPrefs(app)
        // The backend's clock, which the trial counts by.
        if (ApiClient.isEnabled()) {
            withContext(Dispatchers.IO) { ApiTime.syncFromServer(ApiClient.baseUrl) }
            // The in-app update check of a MainActivity that opened before the client was ready.
            UpdateInstaller.activity?.let(UpdateInstaller::init)
        }

        // The subscription lease: opened, then refreshed from the backend.
        withContext(Dispatchers.IO) { SubscriptionStartupCoroutine(app, 0).invoke(this) }
        Objects.toString(SubscriptionManager.status.value)

        val verified = withContext(Dispatchers.IO) { IntegrityChecker.verify(app) }
        // A failed check is only logged here, and startup still goes on to billing and sync.
        if (!verified) {
            Log.e("SV_DEBUG", "\u26d4 App LOCKED \u2014 integrity failed: " + IntegrityChecker.failureReason)
        }

        // Access is applied as purchased only for ACTIVE_PURCHASE; any other status passes false,
        // and a refresh is then launched.
        BillingAccess.applyAccess(BillingAccess.accessStatus.value == AccessStatus.ACTIVE_PURCHASE)
        BillingAccess.launchRefresh()
        SyncScheduler.start()
    } catch (e: Exception) {
        Log.w("SV_DEBUG", "Server init failed \u2014 running in offline mode", e)
    }
}
