/*
 * Runs one of three timed jobs against a VideoPlayerActivity, picked by variant, and must be
 * called from a coroutine because each path suspends. Variant 0 hides the exit prompt after three
 * seconds. Variant 1 counts the activity's pending counter down once per second and then starts
 * streaming. Any other variant waits defaultSeekMs and, if the player is still buffering, raises a
 * retry counter and restarts the player. All state is read and written through the activity's
 * observable fields.
 */
package unnamed

import android.util.Log
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import kotlinx.coroutines.delay

class PlayerWatchdogCoroutine(
    val variant: Int,
    val activity: VideoPlayerActivity
) {
    suspend fun run() {
        when (variant) {
        0 -> {
            delay(3000)
            activity.showExitPrompt.value = false
        }

        1 -> {
            // The counter lives on the activity and is lowered in place, so a starting value of 3
            // delays startStreaming by about three seconds, while zero or a negative value starts
            // it at once.
            val remaining = activity.pendingSeekCount
            while (remaining.intValue > 0) {
                delay(1000)
                remaining.intValue = remaining.intValue - 1
            }
            activity.startStreaming()
        }

        else -> {
            delay(activity.defaultSeekMs)
            // No retry while the player is not buffering or initialisation is still pending.
            if (!activity.isBuffering.value || activity.pendingInit.value) return
            // The stored count is raised first and the new value is logged, so the first retry
            // reads as #1.
            val currentRetryCount = (activity.overlayTimeoutCount.intValue + 1).also {
                activity.overlayTimeoutCount.intValue = it
            }
            // Integer division truncates, so a defaultSeekMs of 15500 is logged as 15s.
            Log.w("SV_Player", "Initial load watchdog: buffering >${activity.defaultSeekMs / 1000}s without playback \u2014 auto-retry #$currentRetryCount")
            try {
                if (PlaybackSession.mode == StreamingMode.STREAMING) {
                    // In streaming mode the requested offset is reset and prefetch restarts from
                    // byte 0, so the reload begins at the start of the stream.
                    TelegramFacade.downloadManager.lastRequestedOffset = 0L
                    val inst = StreamServer.getInstance()
                    inst.startPrefetch(0L)
                }
                activity.exoPlayer.stop()
                activity.exoPlayer.prepare()
                activity.exoPlayer.playWhenReady = true
            } catch (e: Exception) {
                // A failed restart is only logged and leaves overlayTimeoutCount already raised.
                Log.e("SV_Player", "Initial load watchdog: retry failed", e)
            }
        }
        }
    }
}
