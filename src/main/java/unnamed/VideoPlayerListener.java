/*
 * Reacts to Media3 player events for a video player activity by writing into that activity's
 * Compose state and launching coroutines on its UI scope. Playback errors either rebuild the
 * player with software-preferred decoders, only while the activity's useAltLoadControl flag is
 * false, or schedule up to five delayed retries on a counter that onIsPlayingChanged resets. State
 * changes drive buffering flags, a buffering watchdog and rebuffer timing kept in
 * SurfaceSession.current. At the end of a video they show an early-end message, switch to the next
 * episode of the same series, or close the activity. onRenderedFirstFrame sets the flags that the
 * buffering and ended logic later read, and most callbacks are empty.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

import com.bririro.app.ui.screens.player.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class VideoPlayerListener implements Player.Listener {

    /** Activity reference. */
    public final VideoPlayerActivity activity;
    /** The exoPlayer object. */
    public final ExoPlayer exoPlayer;
    /** The language of the player's texts. */
    public final AppLanguage language;

    /**
     * Keeps the three references for the listener's lifetime; the language is passed on to
     * localized messages and to the decoder rebuild.
     */
    public VideoPlayerListener(VideoPlayerActivity activity, ExoPlayer exoPlayer, AppLanguage language) {
        this.activity = activity;
        this.exoPlayer = exoPlayer;
        this.language = language;
    }

    /**
     * No-op.
     */
    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // No-op
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Writes isPlaying straight into the activity's isLoading state, so it turns false
        // whenever playback stops for any reason.
        activity.isLoading().setValue(isPlaying);
        // Clearing the counter gives onPlayerError a fresh budget of five retries after each run
        // of real playback.
        if (isPlaying) {
            // Reset counter on successful playback
            activity.getTrackSelectionCounter().setIntValue(0);
        }
    }

    /**
     * Switches the display mode to match the video's exact frame rate for smooth playback.
     */
    @Override
    public void onVideoSizeChanged(VideoSize tracks) {
        VideoPlayerActivity context = activity;
        // Returns at once when the frame-rate setting is off; the no-match branch below turns that
        // setting off, so after one failed search later calls stop here.
        if (!SettingsManager.INSTANCE.getSettingsState().getValue().getFrameRateMatching()) return;
        try {
            Window window = context.getWindow();
            Display display;
            // Activity.getDisplay exists from API 30; older releases fall back to the window
            // manager's default display.
            if (Build.VERSION.SDK_INT >= 30) {
                display = context.getDisplay();
            } else {
                display = context.getWindowManager().getDefaultDisplay();
            }
            // The rate comes from the player's current video format, not from the VideoSize
            // argument; a missing format gives 0 and an unknown rate is not positive, so both skip
            // the search.
            Format format = exoPlayer.getVideoFormat();
            float f = format != null ? format.frameRate : 0.0f;
            if (display != null && f > 0.0f) {
                Display.Mode[] modes = display.getSupportedModes();
                Display.Mode best = null;
                // Takes the first supported mode within 0.5 Hz of the frame rate, in the order the
                // display lists them; for example, a 23.976 fps video matches a 24.0 Hz mode
                // (difference 0.024) but not a 60 Hz one.
                for (Display.Mode mode : modes) {
                    if (Math.abs(mode.getRefreshRate() - f) < 0.5f) {
                        best = mode;
                        break;
                    }
                }

                if (best != null) {
                    // Setting preferredDisplayModeId on the window's own attributes asks the
                    // system to use that mode while this window is shown.
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.preferredDisplayModeId = best.getModeId();
                    window.setAttributes(params);
                    best.getRefreshRate();
                } else {
                    ArrayList<Float> ArrayList = new ArrayList<>(modes.length);
                    for (Display.Mode result : modes) {
                        ArrayList.add(result.getRefreshRate());
                    }
                    ArrayList.toString();
                    SettingsManager ref = SettingsManager.INSTANCE;
                    // No mode is close enough, so frame-rate matching is turned off in the
                    // settings, and later calls return at the first check.
                    SettingsManager.INSTANCE.setFrameRateMatching(false);
                }
            }
        } catch (Exception e) {
            // Any exception from the display lookup or the window update is logged and does not
            // propagate to the player.
            Log.w("SV_DEBUG", "Frame rate matching failed: " + e.getMessage());
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        ExoPlayer exoPlayer = this.exoPlayer;
        int code = error.errorCode;
        String msg = error.getMessage();
        VideoPlayerActivity context = activity;
        int retryCount = context.getTrackSelectionCounter().getIntValue();
        Log.e("SV_Player", "ExoPlayer: Playback error (retry=" + retryCount + "): " + msg, error);

        // Decoder failure: rebuild with SW-preferred decoders
        if ((code == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED || code == PlaybackException.ERROR_CODE_DECODING_FAILED
                || code == PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES
                || code == PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED) && !context.getUseAltLoadControl().getValue()) {
            // This path runs only while useAltLoadControl is false and sets it to true first, so a
            // decoder error after the rebuild falls through to the ordinary retries.
            Log.w("SV_Player", "ExoPlayer: HW decoder failed — rebuilding with SW-preferred decoders");
            context.getUseAltLoadControl().setValue(Boolean.TRUE);
            // The media item and position are read before stop and release, because the released
            // player cannot report them; an empty timeline gives a null item.
            Timeline timeline = exoPlayer.getCurrentTimeline();
            MediaItem mediaItem = timeline.isEmpty() ? null : timeline
                    .getWindow(exoPlayer.getCurrentMediaItemIndex(), new Timeline.Window(), 0L).mediaItem;
            long position = exoPlayer.getCurrentPosition();
            exoPlayer.stop();
            exoPlayer.release();
            // The rebuild runs as a coroutine on the activity's UI scope, and this path returns
            // without touching the retry counter.
            BuildersKt.launch(context.getUiScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> PlayerTasksKt.rebuildWithSoftwareDecoders(context, language, mediaItem, position, continuation));
            return;
        }

        // Retry with a growing delay, up to 5 attempts
        if (context.getTrackSelectionCounter().getIntValue() < 5) {
            // The counter is raised before the delay is computed, so the first retry sees 1 and
            // waits 1000 ms in the default case; once the counter reaches 5, this block is skipped
            // and the failure message is shown.
            MutableIntState state = context.getTrackSelectionCounter();
            state.setIntValue(state.getIntValue() + 1);
            boolean isIoError = (code == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
                    || code == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
                    || code == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
                    || code == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
            // The first code group waits 3000 ms and malformed or unsupported containers wait 5000 ms.
            // Any other error waits counter × 1000 ms, capped at 5000; e.g. the third retry waits 3000 ms.
            long backoffMs = isIoError ? 3000L :
                    (code == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
                            || code == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED) ? 5000L :
                            (context.getTrackSelectionCounter().getIntValue() * 1000L) <= 5000L ? (context.getTrackSelectionCounter().getIntValue() * 1000L) : 5000L;
            // retryPlayback receives the player captured at the top of the method together with
            // the delay; the launch returns at once and the retry happens inside the coroutine.
            BuildersKt.launch(context.getUiScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> PlayerTasksKt.retryPlayback(backoffMs, exoPlayer, continuation));
            return;
        }

        // Retries exhausted: report the failure
        context.getActiveMenu().setValue(Strings.localized("playback_failed", this.language));
    }

    /**
     * No-op.
     */
    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        // No-op
    }


    /**
     * No-op.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        // No-op
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        VideoPlayerActivity context = activity;
        // The nested checks cover three states: buffering (the final else), ready and ended. Any
        // other state does nothing.
        if (playbackState != Player.STATE_BUFFERING) {
            if (playbackState != Player.STATE_READY) {
                // Playback has stopped, so the loading state is cleared before deciding between an
                // early-end message, the next episode and closing the player.
                if (playbackState == Player.STATE_ENDED) {
                    context.isLoading().setValue(Boolean.FALSE);
                    VideoPlayerActivity ctx = activity;
                    AppLanguage strings = this.language;
                    long playerPosition;
                    try {
                        // Both player reads are wrapped so that a throwing player still reaches
                        // the checks below, with position 0.
                        playerPosition = ctx.exoPlayer.getCurrentPosition();
                    } catch (Exception e) {
                        playerPosition = 0L;
                    }

                    long durationMs;
                    try {
                        durationMs = ctx.exoPlayer.getDuration();
                    } catch (Exception e) {
                        // The fallback duration is negative, so it fails the positive-duration
                        // check and sends the decision to the short-position test below.
                        durationMs = -9223372036854775807L;
                    }

                    // The pending seek target and pendingInit, which onRenderedFirstFrame sets to
                    // true, decide the case where the duration is not known.
                    long targetMs = ctx.getPendingSeekMs();
                    boolean isPendingInit = ctx.getPendingInit().getValue();
                    // With a known duration, the end counts only if the position lies within the
                    // margin of it. For 3,600,000 ms the margin is max(10,000, 72,000) = 72,000,
                    // so ending before 3,528,000 ms shows the early-end message. For 15,000 ms the
                    // margin is min(10,000, 7,500) = 7,500.
                    if (durationMs > 0L) {
                        long margin = Math.max(10_000L, durationMs / 50);  // 2% of duration, min 10s
                        margin = Math.min(margin, durationMs / 2);          // never more than half the length
                        if (playerPosition < durationMs - margin) {
                            long position = playerPosition;
                            long duration = durationMs;
                            long maxPosition = ctx.getPendingSeekMs();
                            Log.w("SV_Player", "STATE_ENDED at " + position + "ms of " + duration + "ms (max=" + maxPosition + "ms) — treating as a truncated stream, not an end");
                            // Returning here keeps the player open with the message instead of
                            // moving on to another episode or finishing.
                            ctx.getActiveMenu().setValue(Strings.localized("playback_ended_early", strings));
                            return;
                        }
                    } else if (!isPendingInit && targetMs < 1000L && playerPosition < 1000L) {
                        // Without a positive duration, an end is early only when no first frame
                        // has been rendered, the pending seek target is under 1 s and the position
                        // is under 1 s; otherwise it is treated as a real end.
                        long position = playerPosition;
                        long duration = durationMs;
                        long maxPosition = ctx.getPendingSeekMs();
                        Log.w("SV_Player", "STATE_ENDED at " + position + "ms of " + duration + "ms (max=" + maxPosition + "ms) — treating as a truncated stream, not an end");
                        ctx.getActiveMenu().setValue(Strings.localized("playback_ended_early", strings));
                        return;
                    }

                    // Look up the next episode of the same series in the same chat
                    FileItem currentMovie = PlaybackSession.file;
                    FileItem nextMovie = null;
                    if (currentMovie != null) {
                        // The current file name must parse into a series name, season and episode;
                        // if it does not, or no file is set, there is no next episode and the
                        // player closes.
                        FileKey episodeInfo = EpisodeParser.parseEpisodeInfo(currentMovie.getFileName());
                        if (episodeInfo != null) {
                            String chatTitle = currentMovie.getChatTitle();
                            // The candidates are all cached entries that share the current file's
                            // chat title, in message order.
                            Collection<CachedMovie> collection = MovieStore.Companion.getInstance(ctx).getMovies().values();
                            ArrayList<CachedMovie> sameChat = new ArrayList<>();
                            for (CachedMovie o : collection) {
                                // Objects.equals also pairs entries whose chat title is null with
                                // a null current title.
                                if (Objects.equals(o.getChatTitle(), chatTitle)) {
                                    sameChat.add(o);
                                }
                            }
                            // Sorting by message id first matters because the season and episode
                            // sort below is stable, so entries with equal numbers keep message
                            // order.
                            sameChat.sort(Comparator.comparingLong(CachedMovie::getMessageId));
                            List<Triple<Integer, Integer, CachedMovie>> episodesList = new ArrayList<>();

                            for (CachedMovie movie : sameChat) {
                                FileKey episodeInfoNext = EpisodeParser.parseEpisodeInfo(movie.getFileName());
                                // Only entries whose parsed name equals the current one become
                                // (season, episode, entry) triples; names that do not parse are
                                // dropped.
                                Triple<Integer, Integer, CachedMovie> matchedFileNext = episodeInfoNext == null || !episodeInfoNext.name.equals(episodeInfo.name)
                                        ? null
                                        : new Triple<>(episodeInfoNext.season, episodeInfoNext.episode, movie);
                                if (matchedFileNext != null) {
                                    episodesList.add(matchedFileNext);
                                }
                            }

                            List<Triple<Integer, Integer, CachedMovie>> EpisodeSortedList = new ArrayList<>(episodesList);
                            EpisodeSortedList.sort(Comparator.comparing((Triple<Integer, Integer, CachedMovie> t) -> t.getFirst()).thenComparing(Triple::getSecond));

                            int currentIndex = -1;

                            int i = 0;
                            Iterator<Triple<Integer, Integer, CachedMovie>> iterator = EpisodeSortedList.iterator();
                            while (iterator.hasNext()) {
                                Triple<Integer, Integer, CachedMovie> episodeWithFile = iterator.next();
                                // Stops at the first triple with the current season and episode;
                                // if none matches, currentIndex stays -1.
                                if (episodeWithFile.getFirst() == episodeInfo.season &&
                                        episodeWithFile.getSecond() == episodeInfo.episode) {
                                    currentIndex = i;
                                    break;
                                }
                                i++;
                            }

                            // The next file is the entry right after the match, whatever its
                            // numbers: in S1E1, S1E2, S2E1 the file after S1E2 is S2E1, while a
                            // match on the last entry, or no match, gives null.
                            nextMovie = (currentIndex >= 0 && currentIndex < EpisodeSortedList.size() - 1)
                                    ? CachedMovieKt.toFileItem(EpisodeSortedList.get(currentIndex + 1).getThird())
                                    : null;
                        }
                    }

                    FileItem nextEpisode = nextMovie;
                    if (nextEpisode != null) {
                        // The next file and a pending seek count of 15 are stored on the activity
                        // before the load coroutine starts.
                        ctx.getPendingMovie().setValue(nextEpisode);
                        ctx.getPendingSeekCount().setIntValue(15);
                        // Any earlier media load job is cancelled first, so only the newly
                        // launched one is kept in mediaLoadJob.
                        Job job = ctx.getMediaLoadJob();
                        if (job != null) {
                            job.cancel(null);
                        }

                        PlayerWatchdogCoroutine playerSetup = new PlayerWatchdogCoroutine(1, ctx);
                        ctx.setMediaLoadJob(BuildersKt.launch(ctx.getUiScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> playerSetup.run(continuation)));
                    } else {
                        // No next episode: the player closes.
                        BuildersKt.launch(ctx.getUiScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> {
                                    // finish runs from a coroutine on the UI scope, not directly
                                    // inside this callback.
                                    ctx.finish();
                                    return kotlin.Unit.INSTANCE;
                                });
                    }
                }
            } else {
                // Ready clears the buffering and scrubbing flags and resets lastPositionMs to 0,
                // which lets the next buffering state record a fresh timestamp.
                context.isBuffering().setValue(Boolean.FALSE);
                context.isScrubbing().setValue(Boolean.FALSE);
                context.getLastPositionMs().setLongValue(0L);
                context.setSeekTargetMs(-1L);
                // The seek job and the watchdog that the buffering branch keeps in playbackJob are
                // both cancelled once the player is ready.
                Job seekJob = context.getSeekJob();
                if (seekJob != null) {
                    seekJob.cancel(null);
                }

                Job playbackJob = context.getPlaybackJob();
                if (playbackJob != null) {
                    playbackJob.cancel(null);
                }

                // Resetting this count lets the buffering branch pass its retry-limit check again
                // at the next buffering spell.
                context.getOverlayTimeoutCount().setIntValue(0);
                long duration = this.exoPlayer.getDuration();
                // A duration of zero or less leaves the last stored value in place.
                if (duration > 0L) {
                    context.getDurationMs().setLongValue(duration);
                }

                // Close the rebuffering period started in the buffering state
                SurfaceSession el = SurfaceSession.current;
                // Adds the time since buffering began to the total and sets the start back to 0,
                // so each period is counted once; a start at 10,000 and a ready state at 12,500
                // add 2,500 ms.
                if (el != null && el.bufferStartMs > 0L) {
                    long startMs = el.bufferStartMs;
                    long now = System.currentTimeMillis();
                    long sessionMs = now - startMs;
                    if (sessionMs > 0L) {
                        el.totalBufferMs.addAndGet(sessionMs);
                    }

                    el.bufferStartMs = 0L;
                }
            }
        } else {
            // lastPositionMs is written only while it is 0, so it keeps the wall-clock time of the
            // first buffering since the last ready state.
            context.isBuffering().setValue(Boolean.TRUE);
            if (context.getLastPositionMs().getLongValue() == 0L) {
                context.getLastPositionMs().setLongValue(System.currentTimeMillis());
            }

            // Count a rebuffering period once the first frame has been rendered
            SurfaceSession el = SurfaceSession.current;
            // A period opens only after the first frame and only when none is already open, so
            // repeated buffering reports add one event, not several.
            if (el != null && el.playbackStarted && el.bufferStartMs == 0L) {
                el.bufferStartMs = System.currentTimeMillis();
                el.bufferEvents.incrementAndGet();
            }

            // The watchdog launches only while pendingInit is false, the overlay timeout count is
            // under the retry limit and no playback job is active, so at most one runs at a time.
            if (!context.getPendingInit().getValue() && context.getOverlayTimeoutCount().getIntValue() < context.getRetryLimit()) {
                Job job = context.getPlaybackJob();
                if (job == null || !job.isActive()) {
                    PlayerWatchdogCoroutine watchdog = new PlayerWatchdogCoroutine(2, context);
                    context.setPlaybackJob(BuildersKt.launch(context.getUiScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> watchdog.run(continuation)));
                }
            }
        }

    }

    /**
     * No-op.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // No-op
    }

    /**
     * Publishes the current subtitle cues to the activity.
     */
    @Override
    public void onCues(CueGroup cues) {
        // Each call replaces the state with a one-element list holding the whole cue group.
        activity.getAudioTracks().setValue(Collections.singletonList(cues));
    }

    /**
     * Marks subtitles as available once a text track group (type 3) appears.
     */
    @Override
    public void onTracksChanged(Tracks trackGroups) {
        MutableState<Boolean> subtitlesLoading = activity.getSubtitlesLoading();
        // Only the first text group matters, and the state is written only when it is still
        // false.
        int size = trackGroups.getGroups().size();
        for (int i = 0; i < size; i++) {
            Tracks.Group group = trackGroups.getGroups().get(i);
            if (group.getType() == C.TRACK_TYPE_TEXT) {
                if (!subtitlesLoading.getValue()) {
                    subtitlesLoading.setValue(Boolean.TRUE);

                }
                break;
            }
        }
    }

    /**
     * No-op.
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onMetadata(Metadata metadata) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        // No-op
    }

    /**
     * Called when the first video frame is rendered to the surface; marks playback as started.
     */
    @Override
    public void onRenderedFirstFrame() {
        // Setting pendingInit to true stops new buffering watchdogs and changes how an
        // unknown-duration end is judged; playbackStarted lets later buffering count as
        // rebuffering.
        this.activity.getPendingInit().setValue(Boolean.TRUE);
        SurfaceSession el = SurfaceSession.current;

        if (el != null) {
            el.playbackStarted = true;
        }
    }

    /**
     * No-op.
     */
    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onCues(List<Cue> cues) {
        // No-op
    }

    /**
     * No-op.
     */
    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        // No-op
    }
}
