/*
 * Draws the player's Compose layer over VideoPlayerActivity's video. PlayerOverlay receives the
 * activity and the state holders it owns and picks one base screen by precedence: error, then
 * status with retry, then loading while there is no source path, else the playing layers. The
 * resume prompt, exit hint and auto-play overlay are then stacked over whichever base screen is
 * showing. The controls and the track menu act through activity.exoPlayer and the activity's seek,
 * track and play/pause methods. D-pad moves run through FocusRequesters passed in from outside and
 * linked by explicit left, right, up and down properties, so the route across buttons stays fixed.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.text.CueGroup
import com.bririro.app.ui.screens.player.VideoPlayerActivity

/**
 * The player screen over the video: the error, status
 * or loading screen, else the streaming hint, the low-disk notice, the controls, the track menu, the
 * track label and the subtitle lines; over any of them the resume prompt, the exit hint and the
 * next-episode countdown.
 */
@Composable
fun PlayerOverlay(
    focus: FocusRequester,
    controlsShown: MutableState<Boolean>,
    playFocus: FocusRequester,
    errorMessage: String?,
    language: AppLanguage,
    activity: VideoPlayerActivity,
    sourcePath: String?,
    title: String,
    resumePositionMs: MutableLongState,
    showNextUp: MutableState<Boolean>,
    statusText: MutableState<String?>,
    buffering: MutableState<Boolean>,
    firstFrame: MutableState<Boolean>,
    streamState: State<DownloadUiState>,
    isScrubbing: MutableState<Boolean>,
    hasSubtitles: Boolean,
    hasAudioTracks: Boolean,
    audioFocus: FocusRequester,
    subtitleFocus: FocusRequester,
    showTrackMenu: MutableState<Boolean>,
    subtitlesEnabled: MutableState<Boolean>,
    positionMs: MutableLongState,
    durationMs: MutableLongState,
    rewindFocus: FocusRequester,
    forwardFocus: FocusRequester,
    rowFocus: FocusRequester,
    forward10Focus: FocusRequester,
    forward5mFocus: FocusRequester,
    isPlaying: MutableState<Boolean>,
    menuTab: MutableState<String>,
    selectedSubtitle: MutableIntState,
    statusMessage: MutableState<String?>,
    cues: MutableState<List<CueGroup>>,
    showResumePrompt: MutableState<Boolean>,
    showExitPrompt: MutableState<Boolean>
) {
    // The player's timers: the streaming scrub hint, the position poller and the auto-hide.
    LaunchedEffect(isPlaying.value, controlsShown.value) { PlaybackStateUpdater(0, activity, isPlaying, controlsShown).run() }
    // Unlike the two keyed effects, this one starts once and keeps running for the overlay's
    // lifetime. Numbers 0 and 2 are cancelled and relaunched whenever isPlaying or controlsShown
    // changes, so their timing starts over on each change.
    LaunchedEffect(Unit) { PlaybackStateUpdater(1, activity, isPlaying, controlsShown).run() }
    LaunchedEffect(isPlaying.value, controlsShown.value) { PlaybackStateUpdater(2, activity, isPlaying, controlsShown).run() }

    // focusRequester comes before focusable, so `focus` attaches to this box's own focus target.
    // That lets focus rest here while no child holds it, and keys then reach onKeyEvent. Keys a
    // focused child does not consume also bubble up to it.
    Box(
        Modifier.fillMaxSize().focusRequester(focus)
            // Down moves focus to the play button while the controls show.
            .onKeyEvent {
                // Returning true consumes the key; false passes Down on to outer handlers while
                // the controls are hidden.
                if (it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown && controlsShown.value) {
                    playFocus.requestFocus(); true
                } else false
            }
            .focusable()
    ) {
        // While showNextUp is set, an error message is passed over and the later branches decide
        // what draws.
        if (errorMessage != null && !showNextUp.value) {
            // No retry is offered here; Back finishes the activity.
            PlayerControls.messageScreen(errorMessage, null) { activity.finish() }
        } else if (statusText.value != null) {
            // The `!!` is covered by the null check on the line above, read in the same
            // composition.
            PlayerControls.messageScreen(statusText.value!!, {
                // Retry: in streaming mode the download starts again from the file's start.
                statusText.value = null
                // Zeroes the same counter that the controls' key handler bumps.
                activity.trackSelectionCounter.intValue = 0
                if (PlaybackSession.mode == StreamingMode.STREAMING) TelegramFacade.downloadManager.lastRequestedOffset = 0L
                // prepare() loads the media again after a player error, and playWhenReady starts
                // playback as soon as it is ready.
                activity.exoPlayer.prepare()
                activity.exoPlayer.playWhenReady = true
            }) { activity.finish() }
        } else if (sourcePath == null) {
            // Shown until the activity supplies a source path; the Back key finishes the activity.
            PlayerControls.loadingScreen(title) { activity.finish() }
        } else {
            // Creates the server only when none exists and stores it in StreamServer.instance, so
            // later compositions reuse the same one and its flows.
            val server = StreamServer.instance ?: StreamServer().also { StreamServer.instance = it }
            val seekingAhead = server.seekingAhead.collectAsState()
            val diskLow = server.diskSpaceLowState.collectAsState()
            val streaming = PlaybackSession.mode == StreamingMode.STREAMING
            // The bandwidth hint appears only when all of these hold: buffering, the server is
            // seeking ahead, no first frame has shown yet, and the mode is streaming.
            val showBufferInfo = buffering.value && seekingAhead.value && !firstFrame.value && streaming
            // Only these three states carry a file; any other state gives null and the lowest
            // bandwidth hint.
            val file = when (val state = streamState.value) {
                is DownloadUiState.Completed -> state.info.item
                is DownloadUiState.Active -> state.info.item
                is DownloadUiState.Resolved -> state.file
                else -> null
            }
            // The bandwidth the file's resolution needs; either dimension is enough.
            val bitrate = when {
                // The tiers are checked from the top. Example: 1920×800 matches no 4K test but has
                // width ≥ 1920, so it shows 1080p; 1440×1080 reaches 1080p through its height.
                file != null && (file.width >= 3840 || file.height >= 2160) -> "25+ Mbps (4K)"
                file != null && (file.width >= 1920 || file.height >= 1080) -> "10+ Mbps (1080p)"
                file != null && (file.width >= 1280 || file.height >= 720) -> "5+ Mbps (720p)"
                else -> "3+ Mbps"
            }
            // The spinner follows buffering alone; the bandwidth line under it needs
            // showBufferInfo or an active scrub.
            AnimatedVisibility(buffering.value, enter = fadeIn(), exit = fadeOut()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = AppColors.accent)
                        if (showBufferInfo || isScrubbing.value) {
                            Spacer(Modifier.height(12.dp))
                            Text(bitrate, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
                        }
                    }
                }
            }
            // Drawn only in streaming mode, whatever the server's flow says otherwise.
            AnimatedVisibility(diskLow.value && streaming, enter = fadeIn(), exit = fadeOut()) {
                Box(Modifier.fillMaxSize().padding(top = 24.dp), contentAlignment = Alignment.TopCenter) {
                    Text(
                        Strings.localized("disk_space_low", language), color = Color(0xFFF87171), fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp)).padding(16.dp, 8.dp)
                    )
                }
            }
            AnimatedVisibility(VideoPlayerActivity.isTrue(controlsShown) && statusText.value == null, enter = fadeIn(), exit = fadeOut()) {
                // The arguments are positional: rewindFocus becomes minus5mFocus, forwardFocus
                // becomes minus10sFocus, forward10Focus becomes plus10sFocus and forward5mFocus
                // becomes plus5mFocus. Reordering either parameter list rewires the D-pad route
                // without any compile error.
                PlayerControlsOverlay(
                    activity, title, hasSubtitles, hasAudioTracks, audioFocus, subtitleFocus, playFocus, showTrackMenu,
                    subtitlesEnabled, positionMs, durationMs, rewindFocus, forwardFocus, rowFocus, forward10Focus, forward5mFocus, isPlaying
                )
            }
            // Slides in and out by half its own height while fading.
            AnimatedVisibility(
                showTrackMenu.value, enter = slideInVertically { it / 2 } + fadeIn(), exit = slideOutVertically { it / 2 } + fadeOut()
            ) {
                TrackMenu(activity, language, menuTab, selectedSubtitle)
            }
            // Stays drawn as long as statusMessage holds text, below the top edge.
            statusMessage.value?.let { message ->
                Box(Modifier.fillMaxWidth().padding(top = 72.dp), contentAlignment = Alignment.TopCenter) {
                    Text(
                        message, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold,
                        modifier = Modifier.background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp)).padding(16.dp, 8.dp)
                    )
                }
            }
            // The subtitle lines, lifted above the controls while they show.
            if (subtitlesEnabled.value && cues.value.isNotEmpty()) {
                // The bottom padding grows from 48 dp to 180 dp while the controls show.
                Box(
                    Modifier.fillMaxSize().padding(start = 48.dp, end = 48.dp, bottom = if (controlsShown.value) 180.dp else 48.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Every cue of every group becomes its own centred line, in order. Cues
                        // with no text, such as bitmap cues, and blank ones are skipped.
                        for (group in cues.value) for (cue in group.cues) {
                            val line = cue.text?.toString()
                            if (line.isNullOrBlank()) continue
                            Text(
                                line, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Medium, lineHeight = 28.sp,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(4.dp)).padding(12.dp, 4.dp)
                            )
                        }
                    }
                }
            }
        }
        // Drawn outside the base-screen chain, so it covers whichever screen is showing. Resume
        // seeks to the saved position and Start over seeks to 0. Both start playback and close the
        // prompt.
        if (showResumePrompt.value) {
            PlayerControls.seekPrompt(resumePositionMs.longValue, {
                activity.exoPlayer.seekTo(resumePositionMs.longValue)
                activity.exoPlayer.playWhenReady = true
                showResumePrompt.value = false
            }) {
                activity.exoPlayer.seekTo(0L)
                activity.exoPlayer.playWhenReady = true
                showResumePrompt.value = false
            }
        }
        // Sits at the bottom centre of the root Box. Its content, and with it the LaunchedEffect,
        // enters composition when the hint appears and leaves after the fade-out, which cancels
        // that effect.
        AnimatedVisibility(
            showExitPrompt.value, enter = fadeIn(), exit = fadeOut(),
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp)
        ) {
            LaunchedEffect(Unit) { PlayerWatchdogCoroutine(0, activity).run() }
            Box(
                Modifier.clip(RoundedCornerShape(24.dp)).background(Color.Black.copy(alpha = 0.75f))
                    .border(1.dp, Color.White.copy(alpha = 0.15f), RoundedCornerShape(24.dp)).padding(28.dp, 12.dp)
            ) {
                Text(Strings.localized("press_back_to_exit", language), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            }
        }
        // Shown while the activity has a pending movie. Confirm calls startStreaming. Cancel stops
        // the media load job, clears the pending movie and count, then finishes the activity.
        activity.pendingMovie.value?.let { movie ->
            activity.AutoPlayOverlay(movie.displayName, activity.pendingSeekCount.intValue, language, { activity.startStreaming() }) {
                activity.mediaLoadJob?.cancel()
                activity.pendingMovie.value = null
                activity.pendingSeekCount.intValue = 0
                activity.finish()
            }
        }
    }
}

/**
 * The controls over the video: the title with
 * the subtitle and audio buttons on top, the position, progress bar and duration, and the five
 * transport buttons below.
 */
@Composable
fun PlayerControlsOverlay(
    activity: VideoPlayerActivity, title: String, hasSubtitles: Boolean, hasMultipleAudio: Boolean,
    audioFocus: FocusRequester, subtitleFocus: FocusRequester, playFocus: FocusRequester, showTrackMenu: MutableState<Boolean>,
    subtitlesEnabled: MutableState<Boolean>, positionMs: MutableLongState, durationMs: MutableLongState,
    minus5mFocus: FocusRequester, minus10sFocus: FocusRequester, rowFocus: FocusRequester, plus10sFocus: FocusRequester,
    plus5mFocus: FocusRequester, isPlaying: MutableState<Boolean>
) {
    // Five evenly spaced stops: dim at the top, clear through the middle, darkest at the bottom
    // behind the transport row.
    val scrim = Brush.verticalGradient(
        listOf(Color.Black.copy(alpha = 0.55f), Color.Transparent, Color.Transparent, Color.Black.copy(alpha = 0.55f), Color.Black.copy(alpha = 0.85f))
    )
    // Any key on the controls restarts their auto-hide timer.
    Box(Modifier.fillMaxSize().onPreviewKeyEvent { activity.trackSelectionCounter.intValue++; false }.background(scrim)) {
        Row(
            Modifier.fillMaxWidth().align(Alignment.TopStart).padding(28.dp, 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1f gives the title all the width left over, so the track buttons stay at
            // the right end and a long title ends in an ellipsis.
            Text(title, Modifier.weight(1f), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Sets the activity's menu tab before showing the menu, so the menu opens on that tab.
            val openMenu = { tab: String -> activity.subtitleMenuTab.value = tab; showTrackMenu.value = true }
            if (hasSubtitles) {
                Spacer(Modifier.width(10.dp))
                // Right leads to the audio button only when one exists; FocusRequester.Default
                // leaves the move to the default focus search. Down always goes to the play
                // button.
                PlayerControls.trackButton(subtitleFocus, if (hasMultipleAudio) audioFocus else FocusRequester.Default, playFocus,
                    subtitlesEnabled.value, if (subtitlesEnabled.value) "Subtitles on" else "Subtitles off", "CC") { openMenu("subtitles") }
            }
            if (hasMultipleAudio) {
                Spacer(Modifier.width(10.dp))
                // Never drawn as active.
                PlayerControls.trackButton(audioFocus, FocusRequester.Default, playFocus, false, "Audio track", "\u266B") { openMenu("audio") }
            }
        }
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(32.dp, 24.dp).clip(RoundedCornerShape(16.dp))
                .background(Color.Black.copy(alpha = 0.5f)).padding(24.dp, 20.dp)
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(PlayerControls.formatTime(positionMs.longValue), color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp, fontWeight = FontWeight.Medium)
                // The bar falls back to the stored position while the player can't tell its own.
                val live = try { activity.exoPlayer.currentPosition } catch (e: Exception) { positionMs.longValue }
                // Receives both the stored and the live position; progressBar draws whichever is
                // further along.
                Box(Modifier.weight(1f).padding(horizontal = 14.dp)) { PlayerControls.progressBar(positionMs.longValue, live, durationMs.longValue) }
                Text(PlayerControls.formatTime(durationMs.longValue), color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(Modifier.height(18.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The five buttons link left and right to their neighbours, and up goes to
                // rowFocus for all of them; the two ends pass Default outward. Seek steps are in
                // milliseconds: 300000 is 5 minutes and 10000 is 10 seconds.
                PlayerControls.controlButton(minus5mFocus, FocusRequester.Default, minus10sFocus, rowFocus, "Skip backward 5 minutes", "-5m") { activity.seekBy(-300000L) }
                Spacer(Modifier.width(14.dp))
                PlayerControls.controlButton(minus10sFocus, minus5mFocus, playFocus, rowFocus, "Skip backward 10 seconds", "-10s") { activity.seekBy(-10000L) }
                Spacer(Modifier.width(18.dp))
                // Size 64 is above controlButton's 48 threshold, so the play glyph uses the larger
                // font.
                PlayerControls.controlButton(playFocus, minus10sFocus, plus10sFocus, rowFocus, if (isPlaying.value) "Pause" else "Play",
                    if (isPlaying.value) "\u275A\u275A" else "\u25B6", 64) { activity.togglePlayPause() }
                Spacer(Modifier.width(18.dp))
                PlayerControls.controlButton(plus10sFocus, playFocus, plus5mFocus, rowFocus, "Skip forward 10 seconds", "+10s") { activity.seekBy(10000L) }
                Spacer(Modifier.width(14.dp))
                PlayerControls.controlButton(plus5mFocus, plus10sFocus, FocusRequester.Default, rowFocus, "Skip forward 5 minutes", "+5m") { activity.seekBy(300000L) }
            }
        }
    }
}

/** The subtitle and audio track menu: "off" and each subtitle track, or each audio track. */
@Composable
fun TrackMenu(activity: VideoPlayerActivity, language: AppLanguage, menuTab: MutableState<String>, selectedSubtitle: MutableIntState) {
    val player = activity.exoPlayer
    val subtitles = menuTab.value == "subtitles"
    // Each option is a pair of a group index into player.currentTracks.groups and a track index
    // within that group.
    val options = player.trackOptions(if (subtitles) C.TRACK_TYPE_TEXT else C.TRACK_TYPE_AUDIO)
    // For subtitles an "off" row is put in front, so row i maps to options[i-1]; audio rows map
    // directly to options[i].
    val labels = (if (subtitles) listOf(Strings.localized("subtitles_off", language)) else emptyList()) + options.mapIndexed { index, (group, track) ->
        val format = player.currentTracks.groups[group].getTrackFormat(track)
        // The label comes from the format's label, then its language, then "Track n". Here n
        // counts from 1 among the options, not among the rows.
        format.label ?: format.language ?: "Track ${index + 1}"
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
        LazyColumn(Modifier.width(320.dp).fillMaxHeight().background(Color.Black.copy(alpha = 0.85f)).padding(24.dp)) {
            itemsIndexed(labels) { index, label ->
                // Subtitle rows count from "off" (-1); audio rows pick their (group, track).
                val selected = if (subtitles) index - 1 == selectedSubtitle.intValue else false
                Text(
                    label, color = if (selected) AppColors.accent else Color.White, fontSize = 16.sp,
                    modifier = Modifier.fillMaxWidth().focusHighlight().clickable {
                        // Subtitles pass index-1, so the "off" row sends -1.
                        if (subtitles) activity.selectSubtitleTrack(language, index - 1)
                        else activity.selectAudioTrack(options[index].first, options[index].second)
                    }.padding(12.dp)
                )
            }
        }
    }
}

/** The player's screens and buttons. */
object PlayerControls {
    /** "1:02:03", or "2:03" under an hour. */
    fun formatTime(ms: Long): String = FileItem.formatDuration((ms.coerceAtLeast(0L) / 1000).toInt())

    /**
     * The Retry button appears only when onRetry is given; Back always appears.
     */
    @Composable
    fun messageScreen(message: String, onRetry: (() -> Unit)?, onBack: () -> Unit) {
        Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(24.dp)) {
                Text(message, color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center, modifier = Modifier.padding(horizontal = 48.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    if (onRetry != null) button("Retry", onRetry)
                    button("Back", onBack)
                }
            }
        }
    }

    @Composable
    fun loadingScreen(title: String, onBack: () -> Unit) {
        // Handles Back on KeyDown and consumes it, so the key goes no further.
        Box(Modifier.fillMaxSize().background(Color.Black).onKeyEvent {
            if (it.type == KeyEventType.KeyDown && it.key == Key.Back) { onBack(); true } else false
        }, contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                CircularProgressIndicator(color = AppColors.accent)
                Text(title, color = Color.White, fontSize = 18.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }

    /** Offers the saved position: resume there, or start over. */
    @Composable
    fun seekPrompt(positionMs: Long, onResume: () -> Unit, onRestart: () -> Unit) {
        // Focus is requested once on entry, so the Resume button holds the D-pad focus from the
        // start.
        val focus = androidx.compose.runtime.remember { FocusRequester() }
        LaunchedEffect(Unit) { focus.requestFocus() }
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                val label = "Resume from " + formatTime(positionMs)
                // The same label serves as the button's content description.
                button(label, onResume, Modifier.focusRequester(focus).semantics { contentDescription = label })
                button("Start over", onRestart)
            }
        }
    }

    @Composable
    fun trackButton(self: FocusRequester, right: FocusRequester, down: FocusRequester, active: Boolean, label: String, text: String, onClick: () -> Unit) {
        // Explicit right and down links set the D-pad moves; an active button takes the accent
        // background.
        Box(
            Modifier.focusRequester(self).focusProperties { this.right = right; this.down = down }.focusHighlight(RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)).background(if (active) AppColors.accent else Color.White.copy(alpha = 0.12f))
                .clickable(onClick = onClick).semantics { contentDescription = label }.padding(12.dp, 6.dp)
        ) { Text(text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
    }

    @Composable
    fun controlButton(self: FocusRequester, left: FocusRequester, right: FocusRequester, up: FocusRequester, label: String, text: String, size: Int = 48, onClick: () -> Unit) {
        // A round button of size dp. Above 48 dp the glyph is 20 sp, otherwise 12 sp.
        Box(
            Modifier.size(size.dp).focusRequester(self).focusProperties { this.left = left; this.right = right; this.up = up }
                .focusHighlight(RoundedCornerShape(50)).clip(RoundedCornerShape(50)).background(Color.White.copy(alpha = 0.12f))
                .clickable(onClick = onClick).semantics { contentDescription = label },
            contentAlignment = Alignment.Center
        ) { Text(text, color = Color.White, fontSize = if (size > 48) 20.sp else 12.sp, fontWeight = FontWeight.Bold) }
    }

    /** The played part of [durationMs], at the player's own position. */
    @Composable
    fun progressBar(savedMs: Long, liveMs: Long, durationMs: Long) {
        // Uses the larger of the live and saved positions, clamped to 0..1, and 0 when the
        // duration is not positive. Example: saved 30000, live 0, duration 120000 gives 0.25; live
        // 60000 gives 0.5.
        val fraction = if (durationMs > 0L) (liveMs.coerceAtLeast(savedMs).toFloat() / durationMs).coerceIn(0f, 1f) else 0f
        Box(Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)).background(Color.White.copy(alpha = 0.25f))) {
            Box(Modifier.fillMaxWidth(fraction).height(4.dp).background(AppColors.accent))
        }
    }

    @Composable
    private fun button(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        // The shared text button of the message and prompt screens, with a focus highlight and
        // rounded corners.
        Box(
            modifier.focusHighlight(RoundedCornerShape(8.dp)).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.12f))
                .clickable(onClick = onClick).padding(24.dp, 12.dp)
        ) { Text(label, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold) }
    }
}
