/*
 * Callbacks for a track's lifecycle and events, with a shared default event kind.
 */
package unnamed;

public interface TrackListener {

    public static final TrackEventKind DEFAULT_EVENT = new TrackEventKind(9);

    public void onRelease();

    public void onStart();

    public void onStop();

    public void onTrackEvent(TrackEventData trackEvent);
}
