/*
 * Runs one of three coroutine jobs for the video player, chosen by mode. Mode 0 sets the
 * activity's scrubbing flag if the player is still buffering 8 s later while streaming. Mode 1 is
 * an endless loop that copies the player's position and duration into the activity's state, so its
 * caller must cancel it. Any other mode hides the controls 4 s after they are shown during
 * playback. All jobs read the shared playing and controls-visible states and write only into the
 * activity.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import kotlinx.coroutines.delay

class PlaybackStateUpdater(
    private val mode: Int,
    private val videoActivity: VideoPlayerActivity,
    private val playingState: MutableState<Boolean>,
    private val controlsVisibleState: MutableState<Boolean>
) {
    suspend fun run() {
        when (mode) {
            // Playing, control visibility and mode are checked only before the delay. After 8 s
            // only buffering is rechecked.
            0 -> { // While streaming, set isScrubbing after a delay
                val isScrubbing = this.videoActivity.isScrubbing
                if (!this.playingState.value || !this.controlsVisibleState.value || PlaybackSession.mode != StreamingMode.STREAMING) {
                    // Leaving early also clears any scrubbing flag set earlier.
                    isScrubbing.value = false
                    return
                }
                delay(8000L)
                if (this.videoActivity.isBuffering.value) {
                    isScrubbing.value = true
                }
            }
            1 -> { // Position Updater
                while (true) {
                    val exoPlayer = this.videoActivity.exoPlayer
                    // Either the player or the shared playing state counts as playing, so the
                    // position keeps updating while the UI shows playback as on.
                    if (exoPlayer.isPlaying || this.playingState.value) {
                        val positionMs = this.videoActivity.positionMs
                        val player = this.videoActivity.exoPlayer
                        var currentPosition = player.currentPosition
                        if (currentPosition < 0) {
                            currentPosition = 0L
                        }
                        positionMs.longValue = currentPosition
                        // pendingSeekMs only moves forward here, raised to the published position
                        // once playback passes it.
                        if (this.videoActivity.positionMs.longValue > this.videoActivity.pendingSeekMs) {
                            this.videoActivity.pendingSeekMs = this.videoActivity.positionMs.longValue
                        }
                        val player2 = this.videoActivity.exoPlayer
                        val duration = player2.duration
                        // Only positive durations are published, so an unknown duration keeps the
                        // last published value.
                        if (duration > 0 && duration != -9223372036854775807L) {
                            this.videoActivity.durationMs.longValue = duration
                        }
                    }
                    // Polls every 250 ms while controls are shown and every 5,000 ms otherwise.
                    val delayMillis = if (VideoPlayerActivity.isTrue(this.controlsVisibleState)) 250L else 5000L
                    delay(delayMillis)
                }
            }
            else -> { // Controls visibility auto-hide
                if (!VideoPlayerActivity.isTrue(this.playingState) || !this.controlsVisibleState.value) {
                    return
                }
                // The states are not checked again after the delay; the hide always happens and
                // also clears the lock.
                delay(4000L)
                this.videoActivity.controlsVisible.value = false
                this.videoActivity.isLocked.value = false
            }
        }
    }
}
