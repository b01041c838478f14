package unnamed

import android.util.Log
import androidx.core.content.edit
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import kotlinx.coroutines.delay
import org.json.JSONObject

object TrialSyncJob {

    /**
     * Fling with nested scrolling: the parent may consume velocity before and after this fling.
     * Returns the velocity consumed in total.
     */
    suspend fun ScrollAnimatable.settle(startVelocity: AnimationMath): AnimationMath {
        // Example: start 100, parent pre-consumes 20, fling leaves 30 of 80, parent post-consumes
        // 10; returns 100-(30-10)=80.
        val preConsumed = dispatcher.preFling(startVelocity)
        val available = startVelocity - preConsumed
        val left = fling(available)
        val postConsumed = dispatcher.postFling(available - left, left)
        return startVelocity - (left - postConsumed)
    }

    suspend fun syncTrialWithServer(userId: Long) {
        // Rejected ids do not set needs_server_sync, so they are never retried.
        if (userId <= 0L) {
            Log.w("SV_Trial", "syncTrialWithServer: invalid userId=$userId, skipping")
            return
        }
        // A missing context, missing prefs or unconfigured client returns without marking a retry.
        val context = AppContextHolder.appContext ?: return
        val prefs = AppContextHolder.prefs(context) ?: return
        if (!ApiClient.isConfigured()) return

        // Capture the logout generation. If it changes during the PUT, the identity/consent fields
        // and needs_server_sync are not written.
        val gen = AppContextHolder.logoutGeneration.get()
        try {
            val payload = JSONObject().apply {
                put("start_ms_provisional", AppContextHolder.trialStartMs)
                // Send the stored consent version and time when both are present.
                val version = prefs.getString("consent_version", null)
                val at = prefs.getLong("consent_at_ms", -1L)
                // A stored time of -1 means no consent time was saved.
                if (version != null && at > 0L) { put("privacy_version", version); put("privacy_at", at) }
            }
            val res = ApiClient.put("/v1/trial/$userId", payload)
            // A failed call or non-JSON reply goes to the catch, which flags a later resync.
            if (!res.ok || res.json == null) throw Exception(res.error ?: "API error")
            if (gen != AppContextHolder.logoutGeneration.get()) return  // generation changed mid-call — drop identity/consent writes + flag
            val r = res.json!!

            // A missing start_ms falls back to the local value, so nothing is written.
            val serverStartMs = r.optLong("start_ms", AppContextHolder.trialStartMs)
            val serverNow = r.optLong("server_now_ms", 0L)

            if (serverStartMs > 0 && serverStartMs != AppContextHolder.trialStartMs) {
                AppContextHolder.trialStartMs = serverStartMs
                prefs.edit { putLong("trial_start_ms", serverStartMs) }
            }
            if (serverNow > 0L) {
                // Example: server_now_ms 1_000_500 against a local 1_000_000 gives an offset of
                // +500.
                AppContextHolder.serverTimeOffsetMs = serverNow - System.currentTimeMillis()
                prefs.edit { putLong("server_time_offset_ms", AppContextHolder.serverTimeOffsetMs) }
            }
            // Recomputed only after the trial start and offset are updated.
            AppContextHolder.trialStatus.value = AppContextHolder.currentTrialStatus()

            prefs.edit {
                putLong("synced_telegram_id", userId)
                putBoolean("needs_server_sync", false)
                putBoolean("consent_sync_pending", false)
            }
            AppContextHolder.needsServerSync = false
        } catch (e: Exception) {
            Log.w("SV_Trial", "Trial server sync failed (offline?): ${e.message} — will retry later")
            // Mark for a later resync only while the generation is unchanged.
            if (gen == AppContextHolder.logoutGeneration.get()) {
                prefs.edit {
                    putLong("synced_telegram_id", userId)
                    putBoolean("needs_server_sync", true)
                }
            }
        }
    }

    /**
     * Watches a seek to [targetMs]: if the player is still buffering there after 8s, nudges it 2s
     * forward (moving the stream prefetch along when streaming); after 12s more, clears the
     * buffering flag if the player still isn't playing.
     */
    suspend fun watchStall(activity: VideoPlayerActivity, targetMs: Long, durationMs: Long) {
        delay(8_000)
        if (activity.isBuffering.value) {
            val a = activity
            val p = a.exoPlayer
            // A newer seek changes seekTargetMs, so this watcher leaves it alone.
            if (!p.isPlaying && a.seekTargetMs == targetMs) {
                Log.w("SV_Player", "Seek: still buffering after 8s at $targetMs \u00e2\u20ac\u201d nudging +2s to align keyframe")
                // With an unknown duration (<1) the nudge is clamped to [0, 1]. Example: target
                // 10_000 with duration 11_000 gives 11_000.
                val nudge = (targetMs + 2_000L).coerceIn(0, if (durationMs < 1L) 1L else durationMs)
                a.seekTargetMs = nudge
                if (ContextUtils.streamingMode == StreamingMode.STREAMING && durationMs > 0L) {
                    val fraction = nudge.toDouble() / durationMs
                    val engine = ContextUtils.engine
                    val fileSize = engine?.fileSize ?: 0L
                    if (fileSize > 0L) {
                        val server = StreamServer.instance ?: StreamServer().also { StreamServer.instance = it }
                        // Prefetch starts at the matching byte: 30_000 of 60_000 ms in a
                        // 1_000_000-byte file gives 500_000, clamped to fileSize-1.
                        server.startPrefetch((fraction * fileSize).toLong().coerceIn(0, fileSize - 1))
                    }
                }
                a.exoPlayer.seekTo(nudge)
            }
        }
        // This runs even when no nudge happened, 20 s after the seek in total.
        delay(12_000)
        if (activity.isBuffering.value && !activity.exoPlayer.isPlaying) activity.isBuffering.value = false
    }
}
