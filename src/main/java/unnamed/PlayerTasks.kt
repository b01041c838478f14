package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.bririro.app.ui.screens.player.VideoPlayerActivity
import kotlinx.coroutines.delay

/**
 * After a decoder failure (VideoPlayerListener.onPlayerError): a new player, built with software
 * decoders first, takes over the same [mediaItem] at [position].
 */
suspend fun rebuildWithSoftwareDecoders(activity: VideoPlayerActivity, language: AppLanguage, mediaItem: MediaItem?, position: Long) {
    val player = activity.createTrackSelector(language)
    activity.exoPlayer = player
    activity.playerView.player = player
    if (mediaItem == null) return
    player.setMediaItem(mediaItem, position)
    player.playWhenReady = true
    player.prepare()
}

/** After a playback error (VideoPlayerListener.onPlayerError): waits [backoffMs], then prepares and plays again. */
suspend fun retryPlayback(backoffMs: Long, player: ExoPlayer) {
    delay(backoffMs)
    player.prepare()
    player.playWhenReady = true
}
