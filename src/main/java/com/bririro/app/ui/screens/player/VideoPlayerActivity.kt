/*
 * Runs full-screen video playback for local or streamed files. onCreate picks a render mode and
 * layout, builds the ExoPlayer through createTrackSelector, attaches a Compose overlay and then
 * launches initializeExoPlayer, which picks the media URI, applies saved progress and side-loads
 * subtitle files. The activity's Compose state fields are shared by the overlay, the key handler
 * and the player listener, and dispatchKeyEvent turns remote keys into play/pause, seeks and
 * subtitle cycling. seekTo marks buffering and, while streaming, points the stream server's
 * prefetch at the matching byte offset. onDestroy saves progress, stores a surface diagnostics
 * summary, releases the player and clears PlaybackSession, unless startStreaming has set
 * streamSwitching to hand off to a new player.
 */
package com.bririro.app.ui.screens.player

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import androidx.compose.material3.Text
import com.bririro.app.R
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AlternateCodecSelector
import unnamed.AppColors
import unnamed.AppLanguage
import androidx.activity.ComponentActivity as CoroutineActivity
import unnamed.DownloadUiState.Active as DownloadCompactData
import unnamed.FileItem
import unnamed.DownloadUiState.Error as MediaError
import unnamed.DownloadUiState.Resolved as MediaReady
import unnamed.DownloadUiState as MediaState
import unnamed.WatchProgressRepository
import unnamed.PlaybackSession
import unnamed.PlayerAnalyticsListener
import unnamed.VideoPlayerListener
import unnamed.PlayerNavigator
import unnamed.PlayerOverlay
import unnamed.PlayerPreferences
import unnamed.RenderMode
import unnamed.RenderModeSelector
import unnamed.SettingsManager
import unnamed.Strings
import unnamed.StreamServer
import unnamed.StreamingMode
import unnamed.SubtitleTrack as SubtitleInfo
import unnamed.SubtitleRepository
import unnamed.SurfaceSession
import unnamed.progressFromEntity
import unnamed.saveMovieProgress
import unnamed.TelegramFacade
import unnamed.TrackSurfaceCallback
import unnamed.DownloadUiState.Completed as WatchPlaylist
import unnamed.RemoteFileInfoFactory
import unnamed.focusHighlight
import unnamed.hasAudioTracks
import unnamed.hasTextTracks
import unnamed.trackOptions

/**
 * Owns one ExoPlayer per instance. All Compose state lives here as fields, so the overlay, the key
 * handler and the listeners that receive this activity all read and write the same values.
 */
class VideoPlayerActivity : CoroutineActivity() {

    /**
     * Assigned in onCreate. onDestroy and onStop check isInitialized because onCreate can fail and
     * finish before this is assigned.
     */
    lateinit var exoPlayer: ExoPlayer
    lateinit var playerView: PlayerView
    lateinit var movieRepo: WatchProgressRepository

    /**
     * Set in onCreate by RenderModeSelector before the layout is inflated; it chooses between the
     * surface-view and texture-view layouts.
     */
    var renderMode: RenderMode = RenderMode.SURFACE_VIEW
    /**
     * Set only in SURFACE_VIEW mode; onDestroy removes it from the surface holder and nulls it.
     */
    var surfaceCallback: TrackSurfaceCallback? = null
    var surfaceCallbackAttached = false

    @Volatile
    var lastRenderTimeMs: Long = 0L

    /**
     * Both scopes use SupervisorJob, so one failing child does not cancel its siblings. uiScope is
     * cancelled in onDestroy, which also ends the seek timeout and the initialization coroutine.
     * backgroundScope is never cancelled here, so progress saves and the streaming hand-off can
     * outlive the activity.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts true, so the overlay keeps the controls visible until the first buffering state
     * clears; seekTo sets it true again on every seek.
     */
    val isBuffering: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Copies isBuffering through a LaunchedEffect in PlayerComposeOverlay, so it changes one
     * composition step later.
     */
    val pendingInit: MutableState<Boolean> = mutableStateOf(false)
    val positionMs: MutableLongState = mutableLongStateOf(0L)
    /**
     * Fallback for seekBy while the player's own duration is not yet known.
     */
    val durationMs: MutableLongState = mutableLongStateOf(0L)

    val controlsVisible: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Incremented on each handled key press while the controls are shown. It is a key of the
     * auto-hide effect, so every press restarts the hide countdown.
     */
    val trackSelectionCounter: MutableIntState = mutableIntStateOf(0)
    /**
     * In this class it holds a playback error message. While it is non-null, dispatchKeyEvent
     * skips the normal controls and Back clears it.
     */
    val activeMenu: MutableState<String?> = mutableStateOf(null)
    val lastPositionMs: MutableLongState = mutableLongStateOf(0L)
    val isScrubbing: MutableState<Boolean> = mutableStateOf(false)
    val showNextUp: MutableState<Boolean> = mutableStateOf(false)
    val overlayRefreshCount: MutableIntState = mutableIntStateOf(0)
    val useAltLoadControl: MutableState<Boolean> = mutableStateOf(false)

    val subtitleTracks: MutableState<List<SubtitleInfo>> = mutableStateOf(emptyList())
    val subtitlesEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * -1 means subtitles are off. Otherwise it is an index into the flattened list of text tracks,
     * ordered by group and then by track.
     */
    val selectedSubtitleIndex: MutableIntState = mutableIntStateOf(-1)
    /**
     * A brief label; the overlay clears it 3000 ms after it changes to a non-null value.
     */
    val subtitleLabel: MutableState<String?> = mutableStateOf(null)
    val showTrackMenu: MutableState<Boolean> = mutableStateOf(false)
    val subtitleMenuTab: MutableState<String> = mutableStateOf("subtitles")
    val subtitlesLoading: MutableState<Boolean> = mutableStateOf(false)

    val audioTracks: MutableState<List<CueGroup>> = mutableStateOf(emptyList())
    /**
     * While true, initializeExoPlayer prepares the player without auto-playing, and
     * dispatchKeyEvent suspends normal key handling.
     */
    val showResumePrompt: MutableState<Boolean> = mutableStateOf(false)
    val resumePositionMs: MutableLongState = mutableLongStateOf(0L)
    val showExitPrompt: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Wall-clock time of the last Back that showed the exit prompt; a second Back within 3000 ms
     * of it finishes the activity.
     */
    var lastBackPressTime = 0L
    val showSettings: MutableState<Boolean> = mutableStateOf(false)
    /**
     * onStop records here whether the player was playing, so onStart resumes only a player that
     * was playing before.
     */
    var resumeDialogShownInStreaming = false
    /**
     * File queued for startStreaming; while it is non-null, dispatchKeyEvent leaves keys to the
     * default handling.
     */
    val pendingMovie: MutableState<FileItem?> = mutableStateOf(null)
    val pendingSeekCount: MutableIntState = mutableIntStateOf(0)
    /**
     * startStreaming sets this before finish. onDestroy then skips saving progress, stopping the
     * stream server and clearing PlaybackSession, because those now belong to the next player.
     */
    var streamSwitching = false
    val isLocked: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Target of the most recent seek, or -1 when none is pending; the job in seekJob clears it 5 s
     * after the seek.
     */
    var seekTargetMs: Long = -1L
    var seekJob: Job? = null
    var playbackJob: Job? = null
    val overlayTimeoutCount: MutableIntState = mutableIntStateOf(0)
    val retryLimit = 3
    /**
     * Used by the overlay as the delay, in milliseconds, before visible controls hide.
     */
    val defaultSeekMs = 15000L
    var mediaLoadJob: Job? = null
    // The furthest position played so far (the position updater moves it on)
    var pendingSeekMs: Long = 0L

    companion object {
        @JvmStatic
        fun isTrue(state: State<Boolean>): Boolean = state.value
    }

    /**
     * groupIndex indexes exoPlayer.currentTracks.groups and trackIndex picks a track inside that
     * group, so both must come from the current tracks, and an out-of-range index throws. The
     * override replaces any earlier override for the same track type, and the track menu closes
     * afterwards.
     */
    fun selectAudioTrack(groupIndex: Int, trackIndex: Int) {
        val group = exoPlayer.currentTracks.groups[groupIndex]
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, trackIndex))
            .build()
        showTrackMenu.value = false
    }

    /**
     * index counts text tracks across all groups, in the order trackOptions lists them. A negative
     * index disables text rendering and sets the "off" label. An index past the end of the list
     * changes nothing but still closes the menu.
     */
    fun selectSubtitleTrack(language: AppLanguage, index: Int) {
        if (index < 0) {
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build()
            subtitlesEnabled.value = false
            selectedSubtitleIndex.intValue = -1
            subtitleLabel.value = Strings.localized("subtitles_off", language)
        } else {
            val options = exoPlayer.trackOptions(C.TRACK_TYPE_TEXT)
            if (index < options.size) {
                val (groupIndex, trackIndex) = options[index]
                val group = exoPlayer.currentTracks.groups[groupIndex]
                val format = group.getTrackFormat(trackIndex)
                // Text must be re-enabled here because initializeExoPlayer and the off branch both
                // disable the text type, and a disabled type is not selected even when an override
                // exists.
                exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, trackIndex))
                    .build()
                subtitlesEnabled.value = true
                selectedSubtitleIndex.intValue = index
                // The label prefers the format's label, then its language, then a one-based
                // fallback, so index 0 with neither becomes "CC: Track 1".
                subtitleLabel.value = "CC: " + (format.label ?: format.language ?: "Track ${index + 1}")
            }
        }
        showTrackMenu.value = false
    }

    /**
     * Runs on uiScope from onCreate. It chooses the media URI, applies saved progress and prepares
     * the player with text tracks off. Once the parallel subtitle lookup finishes, it reloads the
     * same item with the subtitle files attached. Any failure puts a localized error into
     * activeMenu instead of throwing.
     */
    suspend fun initializeExoPlayer(
        path: String,
        fallbackUrl: String?,
        mediaState: MediaState,
        language: AppLanguage
    ) {
        // Subtitle lookup runs in parallel with player setup
        val subtitlesDeferred = uiScope.async(Dispatchers.IO) {
            SubtitleRepository.findSubtitles(mediaState, path)
        }
        try {
            // A path starting with http is used as a URL, which also covers https. An existing
            // local file becomes a file URI, and fallbackUrl is the last resort. With no fallback,
            // the error is reported and the pending subtitle lookup is cancelled before returning.
            val mediaUri: Uri = when {
                path.startsWith("http") -> Uri.parse(path)
                File(path).exists() -> Uri.fromFile(File(path))
                fallbackUrl == null -> {
                    Log.e("SV_Player", "ExoPlayer: No valid media source available")
                    activeMenu.value = Strings.localized("playback_failed", language)
                    subtitlesDeferred.cancel()
                    return
                }
                else -> Uri.parse(fallbackUrl)
            }
            exoPlayer.setMediaItem(MediaItem.fromUri(mediaUri))

            // PlaybackSession.file takes precedence; otherwise the file comes from whichever media
            // state carries one. Without a file, no progress is looked up and playback starts from
            // zero.
            val file = PlaybackSession.file ?: when (mediaState) {
                is WatchPlaylist -> mediaState.info.item
                is DownloadCompactData -> mediaState.info.item
                is MediaReady -> mediaState.file
                else -> null
            }
            if (file != null) {
                val progress = movieRepo.watchProgressDao.getProgress(file.id)?.let(::progressFromEntity)
                // Saved progress is used only when it is neither barely started nor finished.
                // autoResume, set by startStreaming, seeks straight to it once and then clears the
                // flag. Otherwise a position past 60000 ms asks the user first, and a shorter one
                // is sought silently: 45000 ms seeks directly, while 90000 ms shows the resume
                // prompt.
                if (progress != null && !progress.isBarelyStarted && !progress.isFinished) {
                    if (PlaybackSession.autoResume) {
                        exoPlayer.seekTo(progress.positionMs)
                        PlaybackSession.autoResume = false
                    } else if (progress.positionMs > 60000L) {
                        resumePositionMs.longValue = progress.positionMs
                        showResumePrompt.value = true
                    } else {
                        exoPlayer.seekTo(progress.positionMs)
                    }
                }
            }
            // While the resume prompt is up, the player prepares paused, so nothing plays before
            // the user answers.
            exoPlayer.playWhenReady = !showResumePrompt.value
            exoPlayer.prepare()
            // Text tracks start disabled; subtitles appear only after selectSubtitleTrack or the
            // DPAD_UP cycle turns them on.
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build()

            // A failed lookup is treated like finding no subtitles, so playback goes on without
            // them.
            val subtitles: List<SubtitleInfo> = try {
                subtitlesDeferred.await()
            } catch (e: Exception) {
                emptyList()
            }
            if (subtitles.isEmpty()) {
                Log.d("SV_Player", "No subtitle tracks found for this movie")
                return
            }
            // The list is published before any configuration is built, so the overlay sees the
            // tracks even if none of them yields a configuration.
            subtitleTracks.value = subtitles
            val configs = ArrayList<MediaItem.SubtitleConfiguration>()
            for (subtitle in subtitles) {
                val subtitlePath = subtitle.filePath
                // Only entries with a file path are attached. The MIME type defaults to SubRip:
                // .ass and .ssa map to SSA, .vtt maps to WebVTT, and any other extension keeps
                // SubRip. A missing language becomes "und".
                val config = if (subtitlePath != null) {
                    try {
                        val uri = Uri.fromFile(File(subtitlePath))
                        var mimeType = "application/x-subrip"
                        if (!subtitlePath.endsWith(".srt", true)) {
                            if (subtitlePath.endsWith(".ass", true) || subtitlePath.endsWith(".ssa", true)) {
                                mimeType = "text/x-ssa"
                            } else if (subtitlePath.endsWith(".vtt", true)) {
                                mimeType = "text/vtt"
                            }
                        }
                        MediaItem.SubtitleConfiguration.Builder(uri)
                            .setMimeType(mimeType)
                            .setLanguage(subtitle.language ?: "und")
                            .setLabel(subtitle.label)
                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                            .build()
                    } catch (e: Exception) {
                        Log.w("SV_Player", "Failed to create subtitle config: " + e.message)
                        null
                    }
                } else {
                    null
                }
                if (config != null) {
                    configs.add(config)
                }
            }
            // If no file produced a configuration, the item loaded earlier stays as it is.
            if (configs.isNotEmpty()) {
                // Reload the same media with the side-loaded subtitles, keeping the position
                val position = exoPlayer.currentPosition
                val mediaItem = MediaItem.Builder()
                    .setUri(mediaUri)
                    .setSubtitleConfigurations(configs)
                    .build()
                // Passing false keeps the current position instead of resetting it. The explicit
                // seek afterwards reapplies any position above zero, such as a resume seek made
                // earlier.
                exoPlayer.setMediaItem(mediaItem, false)
                if (position > 0L) {
                    exoPlayer.seekTo(position)
                }
                // A second prepare is needed because setMediaItem replaced the item; playWhenReady
                // keeps the value set before the first prepare.
                exoPlayer.prepare()
            }
        } catch (e: Exception) {
            // Errors from the file check, the progress lookup or any player call end up here; the
            // exception message is appended on a new line after the localized text.
            Log.e("SV_Player", "ExoPlayer: Fatal initialization error", e)
            activeMenu.value = Strings.localized("playback_failed", language) + "\n" + e.message
        }
    }

    /**
     * Reads isPlaying first and does nothing if the player cannot be queried. Errors from play or
     * pause are swallowed, so a key press never crashes the activity.
     */
    fun togglePlayPause() {
        val playing = try {
            exoPlayer.isPlaying
        } catch (e: Exception) {
            return
        }
        try {
            if (playing) {
                exoPlayer.pause()
            } else {
                exoPlayer.play()
            }
        } catch (e: Exception) {
            // Player errors while toggling are ignored
        }
    }

    /**
     * Uses the player's duration when known, otherwise the last value in durationMs, and clamps
     * the target to that duration with an upper bound of at least 1. At 3000 ms, seekBy(-5000)
     * gives -2000, which is clamped to 0; at 58000 ms of a 60000 ms item, seekBy(5000) lands on
     * 60000.
     */
    fun seekBy(deltaMs: Long) {
        val duration = if (exoPlayer.duration != C.TIME_UNSET) {
            exoPlayer.duration
        } else {
            durationMs.longValue
        }
        seekTo((exoPlayer.currentPosition + deltaMs).coerceIn(0L, duration.coerceAtLeast(1L)), duration)
    }

    /**
     * Only key-down events are handled here; all other actions go to the default dispatch. Normal
     * controls apply only when there is no resume prompt, settings panel, track menu, pending
     * file, active menu or error.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        // An error media state blocks the normal controls the same way an open menu does.
        val hasError = TelegramFacade.mediaState.value is MediaError
        if (!showResumePrompt.value && !showSettings.value && !showTrackMenu.value && pendingMovie.value == null &&
            activeMenu.value == null && !hasError
        ) {
            // While the controls are visible, every key press restarts the auto-hide timer. Back,
            // play/pause and the media rewind and fast-forward keys (300000 ms, five minutes) work
            // even when the player is locked.
            if (controlsVisible.value) {
                trackSelectionCounter.intValue++
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        resetPlayerWithNoOp()
                        return true
                    }
                    KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                    KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        togglePlayPause()
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_REWIND -> {
                        seekBy(-300000L)
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        seekBy(300000L)
                        return true
                    }
                }
                // A locked player passes every other key on, so D-pad seeking and subtitle cycling
                // are off.
                if (isLocked.value) {
                    return super.dispatchKeyEvent(event)
                }
                when (event.keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        togglePlayPause()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Cycle through the text tracks, then switch subtitles off
                        val language = SettingsManager.language
                        // Lists every text track as a (group, track) pair, ordered by group and
                        // then by track; selectedSubtitleIndex indexes this list.
                        val options = ArrayList<Pair<Int, Int>>()
                        val groupCount = exoPlayer.currentTracks.groups.size
                        for (groupIndex in 0 until groupCount) {
                            val group = exoPlayer.currentTracks.groups[groupIndex]
                            if (group.mediaTrackGroup.type == C.TRACK_TYPE_TEXT) {
                                for (trackIndex in 0 until group.length) {
                                    options.add(Pair(groupIndex, trackIndex))
                                }
                            }
                        }
                        if (options.isEmpty()) {
                            return true
                        }
                        // The cycle goes from -1 (off) to 0, then 1, and past the last track back
                        // to off. With two tracks the sequence is -1, 0, 1, off.
                        val currentIndex = selectedSubtitleIndex.intValue
                        val nextIndex = currentIndex + 1
                        if (nextIndex >= options.size) {
                            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                                .build()
                            subtitlesEnabled.value = false
                            selectedSubtitleIndex.intValue = -1
                            subtitleLabel.value = Strings.localized("subtitles_off", language)
                            return true
                        }
                        val (groupIndex, trackIndex) = options[nextIndex]
                        val group = exoPlayer.currentTracks.groups[groupIndex]
                        val format = group.getTrackFormat(trackIndex)
                        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, trackIndex))
                            .build()
                        subtitlesEnabled.value = true
                        selectedSubtitleIndex.intValue = nextIndex
                        // currentIndex + 2 equals nextIndex + 1, the one-based number of the track
                        // just chosen.
                        subtitleLabel.value = "CC: " + (format.label ?: format.language ?: "Track ${currentIndex + 2}")
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        seekBy(-5000L)
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        seekBy(5000L)
                        return true
                    }
                    else -> return super.dispatchKeyEvent(event)
                }
            }
            // With the controls hidden, the first key press shows them and still performs its
            // action; up and down only reveal the controls. The lock is not checked on this path.
            controlsVisible.value = true
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> resetPlayerWithNoOp()
                KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_DPAD_CENTER -> togglePlayPause()
                KeyEvent.KEYCODE_MEDIA_REWIND -> seekBy(-300000L)
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> seekBy(300000L)
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {}
                KeyEvent.KEYCODE_DPAD_LEFT -> seekBy(-5000L)
                KeyEvent.KEYCODE_DPAD_RIGHT -> seekBy(5000L)
                else -> return super.dispatchKeyEvent(event)
            }
            return true
        }
        // Outside the normal controls, only Back is handled, and only when an active menu or an
        // error is present; it clears the menu and starts the double-Back exit.
        if ((activeMenu.value == null && !hasError) || event.keyCode != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event)
        }
        activeMenu.value = null
        resetPlayerWithNoOp()
        return true
    }

    /**
     * Full-screen up-next card. It shows the next label and a countdown that the caller drives
     * through secondsLeft, replacing "%d" in the localized text with that number. Focus goes to
     * Play now on first composition, and Back counts as cancel.
     */
    @Composable
    fun AutoPlayOverlay(
        episodeLabel: String,
        secondsLeft: Int,
        language: AppLanguage,
        onPlayNow: () -> Unit,
        onCancel: () -> Unit
    ) {
        BackHandler { onCancel() }
        val focusRequester = remember { FocusRequester() }
        // LaunchedEffect(Unit) runs once each time the card enters composition, so focus is
        // requested only when the card appears.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.85f)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = Strings.localized("up_next", language),
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
                Text(
                    text = episodeLabel,
                    modifier = Modifier.padding(horizontal = 40.dp),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = Strings.localized("playing_in", language).replace("%d", secondsLeft.toString()),
                    color = AppColors.accent,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the Play now box has the focus requester, so confirming with the D-pad
                    // picks that choice by default.
                    Box(
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .focusHighlight(RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors.accent)
                            .clickable { onPlayNow() }
                            .padding(horizontal = 24.dp, vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = Strings.localized("play_now", language),
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Box(
                        modifier = Modifier
                            .focusHighlight(RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.White.copy(alpha = 0.1f))
                            .clickable { onCancel() }
                            .padding(horizontal = 24.dp, vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = Strings.localized("cancel", language),
                            color = Color.White.copy(alpha = 0.7f),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            }
        }
    }

    /**
     * Passes activity state to PlayerOverlay. It derives the title, display name and subtitle
     * source path from the playback mode and the collected media state, and picks the first focus
     * target. Its effects keep the controls visible while buffering, hide them after inactivity
     * and clear the subtitle label.
     */
    @Composable
    fun PlayerComposeOverlay(language: AppLanguage) {
        val movieItem = TelegramFacade.mediaState.collectAsState()

        // A title is shown only when streaming with an error media state, and it is that error's
        // message.
        val streamTitle = if (PlaybackSession.mode == StreamingMode.STREAMING) {
            (movieItem.value as? MediaError)?.message
        } else null

        val displayName = when (PlaybackSession.mode) {
            StreamingMode.STREAMING -> when (val state = movieItem.value) {
                is MediaReady -> state.file.displayName
                is WatchPlaylist -> state.info.item.displayName
                is DownloadCompactData -> state.info.item.displayName
                else -> PlaybackSession.title
            }
            else -> PlaybackSession.title
        }

        // The path passed as showSubs is null with no mode, the resolved path when streaming from
        // a state that carries one, and the session path for local playback.
        val showSubs = when (PlaybackSession.mode) {
            StreamingMode.NONE -> null
            StreamingMode.STREAMING -> {
                when (val state = movieItem.value) {
                    is WatchPlaylist -> state.info.path
                    is DownloadCompactData -> state.info.path
                    else -> null
                }
            }
            StreamingMode.LOCAL -> PlaybackSession.filePath
        }

        val controlsFocus = remember { FocusRequester() }
        val rewindFocus = remember { FocusRequester() }
        val forwardFocus = remember { FocusRequester() }
        val seekBarFocus = remember { FocusRequester() }
        val settingsFocus = remember { FocusRequester() }
        val nextFocus = remember { FocusRequester() }
        val subtitleFocus = remember { FocusRequester() }
        val audioFocus = remember { FocusRequester() }

        // Subtitles count as available while the lookup is still running, so the subtitle button
        // can take focus before the tracks arrive. Initial focus goes to subtitles, then audio,
        // then the default target.
        val hasSubtitles = subtitleTracks.value.isNotEmpty() || subtitlesLoading.value || exoPlayer.hasTextTracks()
        val hasAudioTracks = exoPlayer.hasAudioTracks()
        val initialFocus = if (hasSubtitles) subtitleFocus else if (hasAudioTracks) audioFocus else FocusRequester.Default

        LaunchedEffect(isBuffering.value) {
            pendingInit.value = isBuffering.value
        }

        // The controls cannot be hidden during buffering: hiding them while isBuffering is true
        // shows them again at once.
        LaunchedEffect(controlsVisible.value) {
            if (!controlsVisible.value && isBuffering.value) {
                controlsVisible.value = true
            }
        }

        // remember returns the same MutableIntState on every composition, so reading intValue in
        // the key list restarts the effect on every increment.
        val keyPressCount = remember { trackSelectionCounter }
        // After defaultSeekMs (15000 ms) with the controls shown and nothing loading, the controls
        // hide. A change to any key cancels the delay and starts it again.
        LaunchedEffect(controlsVisible.value, isLoading.value, keyPressCount.intValue) {
            if (controlsVisible.value && !isLoading.value) {
                delay(defaultSeekMs)
                controlsVisible.value = false
            }
        }

        LaunchedEffect(Unit) {
            controlsFocus.requestFocus()
        }

        // Whenever the controls become visible, focus returns to them so D-pad input reaches them.
        LaunchedEffect(controlsVisible.value) {
            if (controlsVisible.value) {
                controlsFocus.requestFocus()
            }
        }

        LaunchedEffect(subtitleLabel.value) {
            if (subtitleLabel.value != null) {
                delay(3000L)
                subtitleLabel.value = null
            }
        }

        // Layout direction is forced to left-to-right, so the seek bar and the rewind and forward
        // buttons do not mirror in right-to-left languages.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // Arguments are positional, so this order must match PlayerOverlay's parameter list;
            // the activity itself is passed so the overlay can call its methods.
            PlayerOverlay(
                controlsFocus,
                controlsVisible,
                seekBarFocus,
                streamTitle,
                language,
                this,
                showSubs,
                displayName,
                resumePositionMs,
                showNextUp,
                activeMenu,
                isBuffering,
                pendingInit,
                movieItem,
                isScrubbing,
                hasSubtitles,
                hasAudioTracks,
                audioFocus,
                subtitleFocus,
                showTrackMenu,
                subtitlesEnabled,
                positionMs,
                durationMs,
                rewindFocus,
                forwardFocus,
                initialFocus,
                settingsFocus,
                nextFocus,
                isLoading,
                subtitleMenuTab,
                selectedSubtitleIndex,
                subtitleLabel,
                audioTracks,
                showResumePrompt,
                showExitPrompt
            )
        }
    }

    /**
     * Builds and returns the ExoPlayer. HTTP loads allow 60 s connect and read timeouts and follow
     * redirects between http and https. The alternate codec selector is used only if
     * useAltLoadControl is true when this runs; changing the flag later affects only a player
     * built afterwards.
     */
    @OptIn(UnstableApi::class)
    fun createTrackSelector(language: AppLanguage): ExoPlayer {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setConnectTimeoutMs(60000)
            .setReadTimeoutMs(60000)
            .setAllowCrossProtocolRedirects(true)
        val dataSourceFactory = DefaultDataSource.Factory(this, httpFactory)
        // The data source factory passed to the constructor is replaced at once by
        // setDataSourceFactory, so all media loads go through the HTTP-configured factory.
        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(this), DefaultExtractorsFactory())
            .setDataSourceFactory(dataSourceFactory)

        val codecSelector = if (useAltLoadControl.value) AlternateCodecSelector() else null
        val renderersFactory = DefaultRenderersFactory(this)
            .setEnableDecoderFallback(true)
        if (codecSelector != null) {
            renderersFactory.setMediaCodecSelector(codecSelector)
        }

        // Buffering keeps 60 s to 180 s of media ahead. Playback starts once 2.5 s are buffered,
        // or 5 s after a rebuffer. The byte target is 144179200 bytes, but prioritizing time lets
        // the duration limits win when the two conflict.
        val loadControl = DefaultLoadControl.Builder()
            .setTargetBufferBytes(144179200)
            .setBufferDurationsMs(
                60000,  // minBufferMs
                180000, // maxBufferMs
                2500,   // bufferForPlaybackMs
                5000    // bufferForPlaybackAfterRebufferMs
            )
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        val trackSelector = DefaultTrackSelector(this)

        val player = ExoPlayer.Builder(this)
            .setRenderersFactory(renderersFactory)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .setSeekParameters(SeekParameters.CLOSEST_SYNC)
            .build()
        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        // The listener receives this activity and the player, so it can update the activity's
        // state fields.
        player.addListener(VideoPlayerListener(this, player, language))
        player.addAnalyticsListener(PlayerAnalyticsListener())
        return player
    }

    /**
     * Double-Back exit. A press within 3000 ms of the press that showed the prompt, while the
     * prompt is still up, finishes the activity; otherwise the prompt is shown and the window
     * restarts. With a prompt at t, a press at t+2000 finishes, while a press at t+4000 shows the
     * prompt again from t+4000.
     */
    fun resetPlayerWithNoOp() {
        val currentTime = System.currentTimeMillis()
        if (showExitPrompt.value && (currentTime - lastBackPressTime) < 3000) {
            showExitPrompt.value = false
            finish()
        } else {
            lastBackPressTime = currentTime
            showExitPrompt.value = true
        }
    }

    /**
     * duration is used only to map the target to a byte offset for the stream prefetch; the player
     * seek itself uses position alone.
     */
    fun seekTo(position: Long, duration: Long) {
        try {
            exoPlayer.currentPosition
            // isBuffering turns on before the seek, so the overlay shows buffering and keeps the
            // controls visible right away.
            isBuffering.value = true
            seekTargetMs = position
            // The previous seek's timeout is cancelled, so only the latest seek can clear
            // seekTargetMs.
            seekJob?.cancel(null)

            // Prioritize the seek target in the StreamServer prefetch
            if (PlaybackSession.mode == StreamingMode.STREAMING && duration > 0) {
                // The byte offset is proportional to time: 30 minutes into a 120-minute file of
                // 4,000,000,000 bytes gives a fraction of 0.25 and byte 1,000,000,000. The result
                // is clamped to the last byte, and an unknown size of 0 skips prefetching.
                val fraction = position.toDouble() / duration
                val totalFileSize = PlaybackSession.file?.fileSize ?: 0L
                if (totalFileSize > 0) {
                    val targetByte = (fraction * totalFileSize).toLong()
                        .coerceIn(0L, totalFileSize - 1)
                    // If no server instance exists yet, one is created and stored as the shared
                    // instance before prefetching.
                    val server = StreamServer.instance ?: StreamServer().also {
                        StreamServer.instance = it
                    }
                    server.startPrefetch(targetByte)
                }
            }

            exoPlayer.seekTo(position)
            // Clear seekTargetMs if the seek never completes
            seekJob = uiScope.launch {
                delay(5000)
                // The equality check leaves a newer target intact, and the cancel above normally
                // stops an older job from running at all.
                if (seekTargetMs == position) {
                    seekTargetMs = -1L
                }
            }
        } catch (e: Exception) {
            Log.e("SV_Player", "Seek failed: ${e.message}", e)
            // Any exception in the seek path clears isBuffering.
            isBuffering.value = false
        }
    }

    /**
     * Sets up in a fixed order: resolve the current file, pick the render mode and inflate its
     * layout, start a diagnostics session, build and attach the player, install the Compose
     * overlay, and only then launch media loading. Any exception is logged, shown as a toast if
     * possible, and finishes the activity.
     */
    @OptIn(UnstableApi::class)
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            window.decorView.setBackgroundColor(android.graphics.Color.BLACK)
            window.setBackgroundDrawableResource(android.R.color.black)

            // Resolves the file the same way initializeExoPlayer and onDestroy do: the session
            // file first, then the file carried by the current media state.
            val currentFile = PlaybackSession.file ?: run {
                when (val state = TelegramFacade.mediaState.value) {
                    is WatchPlaylist -> state.info.item
                    is DownloadCompactData -> state.info.item
                    is MediaReady -> state.file
                    else -> null
                }
            }
            renderMode = RenderModeSelector.select(currentFile, SettingsManager.settingsState.value.playerSurfaceMode)
            // Both layouts must contain player_view and compose_overlay. A missing view makes the
            // !! throw, and the catch below turns that into finish.
            setContentView(
                when (renderMode) {
                    RenderMode.SURFACE_VIEW -> R.layout.activity_video_player_surfaceview
                    RenderMode.TEXTURE_VIEW -> R.layout.activity_video_player
                }
            )
            playerView = findViewById<PlayerView>(R.id.player_view)!!
            movieRepo = WatchProgressRepository.getInstance(this)

            // Initialized here because onDestroy reads PlayerPreferences.preferences to store
            // session history.
            PlayerPreferences.init(this@VideoPlayerActivity)

            // Initialize diagnostic session
            val sessionHintRm = renderMode.key
            val sessionHintP = currentFile?.height ?: 0
            val sessionHintW = currentFile?.width ?: 0
            // Either height or width reaching a threshold is enough: 1920×800 counts as 1080p
            // through its width, 1280×720 as 720p, 3840×2160 as 4k, and a file with no size as
            // unknown.
            val sessionContentHint = when {
                sessionHintP >= 2000 || sessionHintW >= 3500 -> "4k"
                sessionHintP >= 1000 || sessionHintW >= 1800 -> "1080p"
                sessionHintP >= 600 || sessionHintW >= 1100 -> "720p"
                sessionHintP > 0 || sessionHintW > 0 -> "sd"
                else -> "unknown"
            }
            // onDestroy subtracts the start time stored here to get the session duration.
            SurfaceSession.current = SurfaceSession(
                sessionHintRm,
                sessionContentHint,
                System.currentTimeMillis()
            )

            // Attach SurfaceHolder callback for SURFACE_VIEW mode
            if (renderMode == RenderMode.SURFACE_VIEW) {
                // The callback is attached only when the player view's video surface is a
                // SurfaceView.
                val surfaceView = playerView.videoSurfaceView as? SurfaceView
                surfaceView?.let {
                    val callback = TrackSurfaceCallback(this)
                    it.holder.addCallback(callback)
                    surfaceCallback = callback
                }
            }

            val language = SettingsManager.language
            exoPlayer = createTrackSelector(language)
            playerView.setPlayer(exoPlayer)
            // PlayerView's own subtitle view is hidden, so its rendering of cues does not appear
            // on screen.
            playerView.subtitleView?.visibility = View.GONE

            // Compose overlay for the player controls
            val composeOverlay = findViewById<ComposeView>(R.id.compose_overlay)!!
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // the overlay to this activity.
            composeOverlay.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeOverlay.setContent {
                PlayerComposeOverlay(language)
            }

            // Load the media
            uiScope.launch {
                // No fallback URL is passed, so when the session path is neither a URL nor an
                // existing file, the load reports playback failure.
                initializeExoPlayer(
                    PlaybackSession.filePath ?: "",
                    null,
                    TelegramFacade.mediaState.value,
                    language
                )
            }
        } catch (e: Exception) {
            Log.e("SV_Player", "FATAL: VideoPlayerActivity onCreate crashed", e)
            try {
                Toast.makeText(this, "Player error: ${e.message}", Toast.LENGTH_LONG).show()
            } catch (_: Exception) { /* Can't show toast */ }
            finish()
        }
    }

    /**
     * Saves progress, closes the surface session, releases the player, stops the stream server and
     * resets PlaybackSession; the save, the server stop and the reset are skipped during a stream
     * switch. The player-related steps run only if onCreate got as far as creating the player.
     */
    @OptIn(UnstableApi::class)
    override fun onDestroy() {
        if (::exoPlayer.isInitialized) {
            // Save the player position to the progress repository
            if (!streamSwitching) {
                val currentPosition = exoPlayer.currentPosition
                // An unknown or negative duration becomes 0, which skips the save below.
                val duration = exoPlayer.duration.let { if (it == C.TIME_UNSET || it < 0) 0L else it }
                val currentFile = PlaybackSession.file ?: run {
                    when (val state = TelegramFacade.mediaState.value) {
                        is WatchPlaylist -> state.info.item
                        is DownloadCompactData -> state.info.item
                        is MediaReady -> state.file
                        else -> null
                    }
                }
                if (currentFile != null && currentPosition > 0 && duration > 0) {
                    val progress = RemoteFileInfoFactory.create(currentFile, currentPosition, duration)
                    // NonCancellable on backgroundScope lets the save finish after the activity is
                    // gone.
                    backgroundScope.launch(NonCancellable) {
                        saveMovieProgress(this@VideoPlayerActivity, progress)
                    }
                }
            }

            // Removing the callback stops the surface holder from calling into the destroyed
            // activity; errors from the removal are ignored.
            surfaceCallback?.let { callback ->
                val surfaceView = playerView.videoSurfaceView as? SurfaceView
                if (surfaceView != null) {
                    try { surfaceView.holder.removeCallback(callback) } catch (_: Exception) {}
                }
                surfaceCallback = null
                surfaceCallbackAttached = false
            }
            // The session is detached first, so nothing else records into it. An open buffering
            // interval is closed by adding the time since bufferStartMs.
            SurfaceSession.current?.let { session ->
                SurfaceSession.current = null
                if (session.bufferStartMs > 0) {
                    val dur = System.currentTimeMillis() - session.bufferStartMs
                    if (dur > 0) session.totalBufferMs.addAndGet(dur)
                }
                // Only persist surface sessions
                if (session.surfaceMode == "surface") {
                    val durationMs = System.currentTimeMillis() - session.startTimeMs
                    // Only persist sessions that lasted at least 30s
                    if (durationMs >= 30_000 && session.playbackStarted) {
                        val durationMin = durationMs / 60_000.0
                        val bufferEvents = session.bufferEvents.get()
                        val totalBufferMs = session.totalBufferMs.get()
                        val avgBufferMs = if (bufferEvents > 0) totalBufferMs / bufferEvents else 0L
                        val buffersPerMin = if (durationMin > 0) bufferEvents / durationMin else 0.0
                        val summary = JSONObject().apply {
                            put("ts", System.currentTimeMillis())
                            put("surface_mode", session.surfaceMode)
                            put("content_hint", session.contentHint)
                            put("duration_ms", durationMs)
                            put("buffer_events", bufferEvents)
                            put("buffer_per_min", buffersPerMin)
                            put("avg_buffer_ms", avgBufferMs)
                            put("total_buffer_ms", totalBufferMs)
                            put("surface_resets", session.surfaceResets.get())
                            put("dropped_frames", session.droppedFrames.get())
                        }
                        // History is a JSON array stored in preferences under "sessions".
                        // Unreadable data starts a fresh array, and after appending, the oldest
                        // entries are removed until at most 10 remain.
                        val saved = PlayerPreferences.preferences?.getString("sessions", null)
                        val history = if (saved != null) {
                            try { JSONArray(saved) } catch (_: Exception) { JSONArray() }
                        } else {
                            JSONArray()
                        }
                        history.put(summary)
                        while (history.length() > 10) history.remove(0)
                        PlayerPreferences.preferences?.edit()?.putString("sessions", history.toString())?.apply()
                        summary.toString()
                    }
                }
            }
            // Release errors are logged and do not stop the rest of the teardown.
            try {
                exoPlayer.stop()
                exoPlayer.release()
            } catch (e: Exception) {
                Log.w("SV_Player", "Error releasing ExoPlayer: ${e.message}")
            }
        }

        // During a switch, the server keeps running for the next player.
        if (PlaybackSession.mode == StreamingMode.STREAMING && !streamSwitching) {
            backgroundScope.launch(NonCancellable) {
                StreamServer.instance?.stopServer()
            }
        }

        // Cancels the seek timeout, the initialization coroutine and any other uiScope work.
        uiScope.cancel()

        // During a switch, PlaybackSession already describes the next file set by startStreaming,
        // so it must not be cleared.
        if (!streamSwitching) {
            PlaybackSession.mode = StreamingMode.NONE
            PlaybackSession.filePath = null
            PlaybackSession.title = ""
            PlaybackSession.file = null
            PlaybackSession.autoResume = false
        }

        super.onDestroy()
    }

    /**
     * Resumes only if onStop saw the player playing. A streaming player that went idle or ended is
     * prepared again, as is any player with an error, before play is requested. Any failure is
     * logged, and the flag is cleared either way.
     */
    override fun onStart() {
        super.onStart()
        // Only resume if we were playing before onStop
        if (resumeDialogShownInStreaming) {
            try {
                val state = exoPlayer.playbackState
                if (PlaybackSession.mode == StreamingMode.STREAMING &&
                    (state == Player.STATE_IDLE || state == Player.STATE_ENDED)
                ) {
                    exoPlayer.prepare()
                }
                if (exoPlayer.playerError != null) {
                    exoPlayer.prepare()
                }
                exoPlayer.setPlayWhenReady(true)
            } catch (e: Exception) {
                Log.w("SV_Player", "onStart: resume failed: ${e.message}")
            }
            resumeDialogShownInStreaming = false
        }
    }

    /**
     * Records whether playback was running, then pauses by clearing playWhenReady rather than
     * stopping, so the buffer and position remain for onStart.
     */
    override fun onStop() {
        super.onStop()
        if (::exoPlayer.isInitialized) {
            resumeDialogShownInStreaming = exoPlayer.isPlaying
            try {
                exoPlayer.setPlayWhenReady(false)
            } catch (e: Exception) {
                Log.w("SV_Player", "onStop: pause failed: ${e.message}")
            }
        }
    }

    /**
     * Switches to pendingMovie. It cancels any media load, saves current progress, marks
     * streamSwitching, points PlaybackSession at the new file with autoResume on, starts streaming
     * in the background and finishes this activity. Does nothing when no file is pending.
     */
    fun startStreaming() {
        val pendingFile = pendingMovie.value ?: return
        mediaLoadJob?.cancel(null)
        pendingMovie.value = null

        // Save progress of the current content before switching
        if (::exoPlayer.isInitialized) {
            val currentPosition = exoPlayer.currentPosition
            val duration = exoPlayer.duration.let { if (it == C.TIME_UNSET || it < 0) 0L else it }
            // Only PlaybackSession.file is used here, unlike onDestroy, which also falls back to
            // the media state.
            val currentFile = PlaybackSession.file
            if (currentFile != null && currentPosition > 0 && duration > 0) {
                val progress = RemoteFileInfoFactory.create(currentFile, currentPosition, duration)
                backgroundScope.launch(NonCancellable) {
                    saveMovieProgress(this@VideoPlayerActivity, progress)
                }
            }
        }

        // Must be set before finish, so onDestroy leaves the stream server and the new
        // PlaybackSession values alone and does not save progress a second time.
        streamSwitching = true
        val fileName = pendingFile.displayName
        PlaybackSession.mode = StreamingMode.STREAMING
        PlaybackSession.filePath = null
        PlaybackSession.title = fileName
        PlaybackSession.file = pendingFile
        // autoResume makes the next player's initializeExoPlayer seek straight to the saved
        // progress, without the resume prompt.
        PlaybackSession.autoResume = true

        // Streaming starts on the IO scope while this player finishes.
        backgroundScope.launch {
            // The next player opens only after startStreaming returns. finish below runs at once
            // without waiting, and this coroutine survives because backgroundScope is not
            // cancelled in onDestroy.
            TelegramFacade.startStreaming(pendingFile)
            // The next player opens once the stream is ready.
            withContext(Dispatchers.Main) { PlayerNavigator.open(this@VideoPlayerActivity) }
        }
        finish()
    }
}
