package unnamed

import android.util.Log
import com.bririro.app.BririRoApp
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun requestFocusDelayed(
    enabled: Boolean,
    item: ContentItem?,
    focusHandle: FocusHandle
) {
    if (!enabled || item == null) {
        return
    }
    delay(16L)
    try {
        focusHandle.requestFocus()
    } catch (e: Exception) {
        // A failed focus request is ignored.
    }
}

suspend fun clearAllTables(
    database: Database,
    hasForeignKeys: Boolean,
    tableNames: Array<String>
) {
    database.connectionManager.connectionPool.useConnection(false) { connection ->
        database.clearTables(connection, hasForeignKeys, tableNames)
    }
}

suspend fun initializeServer(app: BririRoApp) {
    try {
        AppSetup.prepare(app)
        // The system property bririro.api.url points the client at another backend (the stand-in).
        val baseUrl = System.getProperty("bririro.api.url") ?: "https://api.backend.example"
        withContext(Dispatchers.IO) { ApiClient.configure(baseUrl) }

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

        WorkScheduler.schedule(12, Schedules.startup)
        AppServices.init(app)
        if (FeatureConfig.isEnabled()) {
            withContext(Dispatchers.IO) { FeatureConfig.sync() }
        }

        withContext(Dispatchers.IO) { ServerSession.sync(app) }
        Objects.toString(ServerSession.store.state.value)

        val verified = withContext(Dispatchers.IO) { IntegrityChecker.verify(app) }
        if (!verified) {
            Log.e("SV_DEBUG", "\u26d4 App LOCKED \u2014 integrity failed: " + IntegrityChecker.failureReason)
        }

        BillingAccess.applyAccess(BillingAccess.accessStatus.value == AccessStatus.ACTIVE_PURCHASE)
        BillingAccess.launchRefresh()
        SyncScheduler.start()
    } catch (e: Exception) {
        Log.w("SV_DEBUG", "Server init failed \u2014 running in offline mode", e)
    }
}
