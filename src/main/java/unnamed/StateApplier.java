/*
 * Delivers one aspect of a player state snapshot to a listener. The mode chooses which callback is
 * invoked and which fields of the source it reads. Modes 0 to 8 cover loading, the combined and
 * separate playback state, play-when-ready, suppression, playing, parameters and two error
 * callbacks. Any other mode reports tracks.
 */
package unnamed;

public final class StateApplier implements Applier {
    public final int mode;
    /**
     * Read when invoke runs, so the listener sees the field values at that moment, not at
     * construction.
     */
    public final SourceState source;

    public StateApplier(SourceState track, int mode) {
        this.mode = mode;
        this.source = track;
    }

    @Override
    public final void invoke(Object obj) {
        // The argument must be a PlayerListener, or the cast throws ClassCastException.
        PlayerListener listener = (PlayerListener) obj;
        switch (this.mode) {
            case 0: {
                listener.onLoadingChanged(this.source.isLoading);
                return;
            }
            case 1: {
                listener.onPlayerStateChanged(this.source.playbackState, this.source.playWhenReady);
                return;
            }
            case 2: {
                listener.onPlaybackStateChanged(this.source.playbackState);
                return;
            }
            case 3: {
                listener.onPlayWhenReadyChanged(this.source.playWhenReadyReason, this.source.playWhenReady);
                return;
            }
            case 4: {
                listener.onSuppressionReasonChanged(this.source.suppressionReason);
                return;
            }
            case 5: {
                listener.onIsPlayingChanged(this.source.isPlaying());
                return;
            }
            case 6: {
                listener.onParametersChanged(this.source.playbackParameters);
                return;
            }
            // Modes 7 and 8 pass the same error to two different callbacks.
            case 7: {
                listener.onErrorChanged(this.source.error);
                return;
            }
            case 8: {
                listener.onError(this.source.error);
                return;
            }
            default: {
                // Tracks come from the source's track result and are cast to TrackInfo.
                listener.onTracksChanged((TrackInfo) this.source.trackResult.tracks);
                return;
            }
        }
    }
}
