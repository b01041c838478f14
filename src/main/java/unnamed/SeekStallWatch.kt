package unnamed

import android.util.Log
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import kotlinx.coroutines.delay

/** The player's seek-stall watchdog that stood in TrialSyncJob. */
object SeekStallWatch {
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
                // With an unknown duration (<1) the nudge has no upper bound. Example: target
                // 10_000 with duration 11_000 gives 11_000.
                val nudge = (targetMs + 2_000L).coerceIn(0, if (durationMs < 1L) Long.MAX_VALUE else durationMs)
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
