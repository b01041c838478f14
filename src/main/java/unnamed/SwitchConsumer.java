/*
 * Delivers a stored payload to a listener passed to invoke. Kind 0, set by the constructor that
 * takes a source, calls AnalyticsCallback.onData; kind 1 calls PlayerListener.onData.
 */
package unnamed;

public final class SwitchConsumer implements ListenerEvent {
    public final int kind;
    public final EventPayload argument;

    public SwitchConsumer(AnalyticsSource source, EventPayload payload) {
        this.kind = 0;
        this.argument = payload;
    }

    public SwitchConsumer(EventPayload payload) {
        this.kind = 1;
        this.argument = payload;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The argument must match the listener type for the kind, or the cast throws
                // ClassCastException.
                AnalyticsCallback callback = (AnalyticsCallback) obj;
                EventPayload payload = this.argument;
                callback.onData(payload);
                int value = payload.value;
                return;
            }
            default: {
                EventPayload payload = this.argument;
                ((PlayerListener) obj).onData(payload);
                return;
            }
        }
    }
}
