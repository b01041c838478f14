package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.SurfaceHolder
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/** The view the player draws video on; [key] names it in the playback diagnostics. */
enum class RenderMode(val key: String) { SURFACE_VIEW("surface"), TEXTURE_VIEW("texture") }

object RenderModeSelector {
    /** The user's choice of [SurfaceMode]; AUTO draws on a SurfaceView. */
    fun select(file: FileItem?, mode: SurfaceMode): RenderMode =
        if (mode == SurfaceMode.FORCE_TEXTURE) RenderMode.TEXTURE_VIEW else RenderMode.SURFACE_VIEW
}

/**
 * The diagnostics of one playback ([current] while the player is open): buffering (its periods,
 * their total and the open one's start), surface resets and dropped frames, and whether the first
 * frame showed.
 */
class SurfaceSession(val surfaceMode: String, val contentHint: String, val startTimeMs: Long) {
    @JvmField @Volatile var bufferStartMs = 0L
    @JvmField val totalBufferMs = AtomicLong()
    @JvmField val bufferEvents = AtomicInteger()
    @JvmField val surfaceResets = AtomicInteger()
    @JvmField val droppedFrames = AtomicInteger()
    @JvmField @Volatile var playbackStarted = false

    companion object {
        @JvmField @Volatile var current: SurfaceSession? = null
    }
}

/** The player's own preferences (the diagnostics of the last sessions). */
object PlayerPreferences {
    @JvmField var preferences: SharedPreferences? = null

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("sv_player", Context.MODE_PRIVATE)
    }
}

/** Counts the SurfaceView's surface being lost while the player draws on it. */
class TrackSurfaceCallback(private val activity: VideoPlayerActivity) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        activity.surfaceCallbackAttached = true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (activity.surfaceCallbackAttached) SurfaceSession.current?.surfaceResets?.incrementAndGet()
        activity.surfaceCallbackAttached = false
    }
}

/** Counts the video frames the player dropped. */
@UnstableApi
class PlayerAnalyticsListener : AnalyticsListener {
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        SurfaceSession.current?.droppedFrames?.addAndGet(droppedFrames)
    }
}

/** Decoders with software ones first, for after a hardware decoder failed. */
@UnstableApi
class AlternateCodecSelector : MediaCodecSelector {
    override fun getDecoderInfos(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean) =
        MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder).sortedBy { it.hardwareAccelerated }
}

/** Opens the player on what [PlaybackSession] holds. */
object PlayerNavigator {
    fun open(context: Context) {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** The (group, track) of each track of [type], group by group in track order. */
fun Player.trackOptions(type: Int): List<Pair<Int, Int>> = currentTracks.groups.withIndex()
    .filter { it.value.type == type }
    .flatMap { (groupIndex, group) -> (0 until group.length).map { groupIndex to it } }

fun Player.hasTextTracks() = trackOptions(C.TRACK_TYPE_TEXT).isNotEmpty()

/** More than one audio track to choose from. */
fun Player.hasAudioTracks() = trackOptions(C.TRACK_TYPE_AUDIO).size > 1
