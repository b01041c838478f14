package unnamed;

/**
 * Notified on each session update, with its pointer pass, and when the session ends.
 */
public abstract interface SessionCallback extends SessionBase {

    public abstract void onSessionEnded();

    public abstract void onSessionUpdated(SessionState state, PointerPass event_pass);

}
