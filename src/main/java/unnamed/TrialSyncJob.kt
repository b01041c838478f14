package unnamed

import android.util.Log
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

object TrialSyncJob {

    suspend fun syncTrialWithServer(userId: Long) {
        // Rejected ids do not set needs_server_sync, so they are never retried.
        if (userId <= 0L) {
            Log.w("SV_Trial", "syncTrialWithServer: invalid userId=$userId, skipping")
            return
        }
        // A missing context, missing prefs or unconfigured client returns without marking a retry.
        val context = TrialClock.context ?: return
        val prefs = TrialClock.preferences(context) ?: return
        if (!ApiClient.isConfigured()) return

        // Capture the logout generation. If it changes during the PUT, the identity/consent fields
        // and needs_server_sync are not written.
        val gen = TrialClock.logoutGeneration.get()
        try {
            val payload = JSONObject().apply {
                put("start_ms_provisional", TrialClock.trialStartMs)
                // Send the stored consent version and time when both are present.
                val version = prefs.getString("consent_version", null)
                val at = prefs.getLong("consent_at_ms", -1L)
                // A stored time of -1 means no consent time was saved.
                if (version != null && at > 0L) { put("privacy_version", version); put("privacy_at", at) }
            }
            val res = ApiClient.put("/v1/trial/$userId", payload)
            // A failed call or non-JSON reply goes to the catch, which flags a later resync.
            if (!res.ok || res.json == null) throw Exception(res.error ?: "API error")
            if (gen != TrialClock.logoutGeneration.get()) return  // generation changed mid-call — drop identity/consent writes + flag
            val r = res.json!!

            // A missing start_ms falls back to the local value, so nothing is written.
            val serverStartMs = r.optLong("start_ms", TrialClock.trialStartMs)
            val serverNow = r.optLong("server_now_ms", 0L)

            if (serverStartMs > 0 && serverStartMs != TrialClock.trialStartMs) {
                TrialClock.trialStartMs = serverStartMs
                prefs.edit { putLong("trial_start_ms", serverStartMs) }
            }
            if (serverNow > 0L) {
                // Example: server_now_ms 1_000_500 against a local 1_000_000 gives an offset of
                // +500.
                ApiTime.offsetMs = serverNow - System.currentTimeMillis()
                prefs.edit { putLong("server_time_offset_ms", ApiTime.offsetMs) }
            }
            // Recomputed only after the trial start and offset are updated.
            TrialClock.remainingDaysState.value = TrialClock.remainingTrialDays()

            prefs.edit {
                putLong("synced_telegram_id", userId)
                putBoolean("needs_server_sync", false)
                putBoolean("consent_sync_pending", false)
            }
            TrialClock.needsServerSync = false
        } catch (e: Exception) {
            Log.w("SV_Trial", "Trial server sync failed (offline?): ${e.message} — will retry later")
            // Mark for a later resync only while the generation is unchanged.
            if (gen == TrialClock.logoutGeneration.get()) {
                prefs.edit {
                    putLong("synced_telegram_id", userId)
                    putBoolean("needs_server_sync", true)
                }
            }
        }
    }
}

/**
 * Started by the app's start: a trial sync that failed (`needs_server_sync`) or a consent not yet
 * sent (`consent_sync_pending`) is sent again for the Telegram id last synced.
 */
object SyncScheduler {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun start() {
        val prefs = TrialClock.context?.let { TrialClock.preferences(it) } ?: return
        TrialClock.needsServerSync = prefs.getBoolean("needs_server_sync", false)
        val userId = prefs.getLong("synced_telegram_id", 0L)
        if (userId > 0L && (TrialClock.needsServerSync || prefs.getBoolean("consent_sync_pending", false))) {
            scope.launch { TrialSyncJob.syncTrialWithServer(userId) }
        }
    }
}
