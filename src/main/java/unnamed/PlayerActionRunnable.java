/*
 * Runs one of several player screen actions chosen by kind, then returns the unit value. The
 * actions read and write the activity's observable state holders, its player engine and its media
 * load job. Settings actions refresh and then persist PlaybackSettings before hiding the settings
 * panel. Each use of the player reads the activity field again and goes through
 * RuntimeSupport.throwUninitialized when it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.bririro.app.ui.screens.player.VideoPlayerActivity;

public final class PlayerActionRunnable implements ComposableContent2 {
    public final int kind;
    public final VideoPlayerActivity activity;

    public PlayerActionRunnable(VideoPlayerActivity videoPlayerActivity, int i) {
        this.kind = i;
        this.activity = videoPlayerActivity;
    }

    /**
     * Kinds 0 and 1 run the same steps, and kinds 4, 6 and 7 only finish the activity; any kind
     * not listed takes the default branch.
     */
    @Override
    public final Object invoke() {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int mode = VideoPlayerActivity.DEFAULT_MODE;
                SharedPreferences preferences = PlaybackSettings.preferences;
                // Refresh runs before persist, and only then is the settings panel hidden.
                PlaybackSettings.refresh();
                PlaybackSettings.persist();
                videoPlayerActivity.showSettings.setValue(Boolean.FALSE);
                break;
            }
            case 1: {
                int mode = VideoPlayerActivity.DEFAULT_MODE;
                SharedPreferences preferences = PlaybackSettings.preferences;
                PlaybackSettings.refresh();
                PlaybackSettings.persist();
                videoPlayerActivity.showSettings.setValue(Boolean.FALSE);
                break;
            }
            case 2: {
                int mode = VideoPlayerActivity.DEFAULT_MODE;
                videoPlayerActivity.startStreaming();
                break;
            }
            case 3: {
                ScanJob scanJob = videoPlayerActivity.mediaLoadJob;
                // The load job, when there is one, is cancelled first; then the pending movie and
                // seek count are cleared before the activity finishes.
                if (scanJob != null) {
                    scanJob.cancel(null);
                }
                videoPlayerActivity.pendingMovie.setValue(null);
                videoPlayerActivity.pendingSeekCount.setIntValue(0);
                videoPlayerActivity.finish();
                break;
            }
            case 4: {
                Activity screen = videoPlayerActivity;
                int mode = VideoPlayerActivity.DEFAULT_MODE;
                screen.finish();
                break;
            }
            case 5: {
                // The active menu and the track selection counter are cleared before playback
                // restarts.
                videoPlayerActivity.activeMenu.setValue(null);
                videoPlayerActivity.trackSelectionCounter.setIntValue(0);
                // In streaming mode the download manager's position goes back to 0 before the
                // player is prepared again and set playing.
                if (ContextUtils.playbackMode == StreamingMode.STREAMING) {
                    TelegramFacade facade = TelegramFacade.instance;
                    TelegramFacade.downloadManager.position = 0L;
                }
                PlayerEngine player = videoPlayerActivity.player;
                if (player == null) {
                    RuntimeSupport.throwUninitialized("exoPlayer");
                    // If throwUninitialized returns, throw null raises a NullPointerException, so
                    // the branch never goes on with a null player.
                    throw null;
                }
                player.prepare();
                PlayerEngine restartedPlayer = videoPlayerActivity.player;
                if (restartedPlayer == null) {
                    RuntimeSupport.throwUninitialized("exoPlayer");
                    throw null;
                }
                restartedPlayer.setPlaying(true);
                break;
            }
            case 6: {
                Activity screen = videoPlayerActivity;
                int mode = VideoPlayerActivity.DEFAULT_MODE;
                screen.finish();
                break;
            }
            case 7: {
                Activity screen = videoPlayerActivity;
                int mode = VideoPlayerActivity.DEFAULT_MODE;
                screen.finish();
                break;
            }
            case 8:
                // Only hides the track menu; the player is not touched.
                videoPlayerActivity.showTrackMenu.setValue(Boolean.FALSE);
                break;
            case 9: {
                int mode = VideoPlayerActivity.DEFAULT_MODE;
                try {
                    PlayerEngine player = videoPlayerActivity.player;
                    if (player == null) {
                        RuntimeSupport.throwUninitialized("exoPlayer");
                        throw null;
                    }
                    // Toggles playback: a playing player is paused and any other is set playing.
                    // Any Exception thrown here is caught and dropped, including the
                    // NullPointerException from throw null, so a failed toggle does nothing.
                    if (player.isPlaying()) {
                        PlayerEngine pausingPlayer = videoPlayerActivity.player;
                        if (pausingPlayer == null) {
                            RuntimeSupport.throwUninitialized("exoPlayer");
                            throw null;
                        }
                        pausingPlayer.setPlaying(false);
                    } else {
                        PlayerEngine resumingPlayer = videoPlayerActivity.player;
                        if (resumingPlayer == null) {
                            RuntimeSupport.throwUninitialized("exoPlayer");
                            throw null;
                        }
                        resumingPlayer.setPlaying(true);
                    }
                } catch (Exception unused) {
                }
                break;
            }
            default: {
                PlayerEngine player = videoPlayerActivity.player;
                if (player == null) {
                    RuntimeSupport.throwUninitialized("exoPlayer");
                    throw null;
                }
                // Goes back to position 0, turns playback on and hides the resume prompt.
                player.seekTo(0L);
                PlayerEngine playingPlayer = videoPlayerActivity.player;
                if (playingPlayer == null) {
                    RuntimeSupport.throwUninitialized("exoPlayer");
                    throw null;
                }
                playingPlayer.setPlaying(true);
                PlayerEngine resumedPlayer = videoPlayerActivity.player;
                if (resumedPlayer == null) {
                    RuntimeSupport.throwUninitialized("exoPlayer");
                    throw null;
                }
                resumedPlayer.setPlaying(true);
                videoPlayerActivity.showResumePrompt.setValue(Boolean.FALSE);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
