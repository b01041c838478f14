/*
 * Bridges back-gesture callbacks to a coroutine. When a gesture starts, it sends a start signal
 * into an event channel, first creating the channel and launching a Collector in the given scope
 * if none exists. Progress events go into that same channel, and cancelPending tears the channel
 * and job down. The fields backChannel, backJob and pendingReset are shared state across the
 * callbacks. After a cancel, while still enabled, a fresh channel and collector are prepared in
 * advance and flagged with pendingReset, so the next onBackStarted reuses them instead of
 * replacing them.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class BackCallbackController extends BackHandlerBase {

    public EventChannel backChannel;
    public Job backJob;
    /**
     * True only while the current channel and job were prepared by onBackCancelled and no gesture
     * has used them yet.
     */
    public boolean pendingReset;
    public final CoroutineScope2 scope;
    public BackProgressHandler backHandler;

    public BackCallbackController(CoroutineScope2 scope, PredictiveBackKey predictiveBackCallback) {
        super(predictiveBackCallback);
        this.scope = scope;
        this.backHandler = new ChannelConfig(2, 0, null);
    }

    @Override
    public final void cancelPending() {
        // The channel is closed with a CancellationException before the job is cancelled. All
        // three fields are then reset, so the next onBackStarted builds everything anew.
        EventChannel eventChannel = this.backChannel;
        if (eventChannel != null) {
            eventChannel.cancelChannel(true, new CancellationException("onBack cancelled"));
        }
        ScanJob scanJob = this.backJob;
        if (scanJob != null) {
            scanJob.cancel(null);
        }
        this.backChannel = null;
        this.backJob = null;
        this.pendingReset = false;
    }

    @Override
    public final void onBackStarted() {
        // A channel not flagged pendingReset belongs to an earlier gesture, so it is torn down. A
        // pre-armed one survives this check.
        if (this.backChannel != null && !this.pendingReset) {
            cancelPending();
        }
        if (this.backChannel == null) {
            this.pendingReset = false;
            this.backChannel = CoroutineContextKt.createChannel(-2, 4, BufferOverflow.SUSPEND);
            this.backJob = BuildersKt.launch(this.scope, null, null, new Collector(this, null, 14), 3);
        }
        EventChannel eventChannel = this.backChannel;
        if (eventChannel != null) {
            // A null event serves as the start signal and is sent before any progress event.
            eventChannel.sendEvent(null);
        }
        this.pendingReset = false;
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        // With no channel, for example after cancelPending, progress events are silently dropped.
        ResultMapper resultMapper = this.backChannel;
        if (resultMapper != null) {
            resultMapper.sendBackEvent(backEvent);
        }
    }

    @Override
    public final void onBackCancelled() {
        cancelPending();
        // Re-arming happens only while the callback is enabled. Otherwise the state stays cleared
        // by cancelPending.
        if (super.isEnabled()) {
            this.pendingReset = true;
            this.backChannel = CoroutineContextKt.createChannel(-2, 4, BufferOverflow.SUSPEND);
            this.backJob = BuildersKt.launch(this.scope, null, null, new Collector(this, null, 14), 3);
        }
    }

    public final void setBackEnabled(boolean enabled) {
        // When disabling, pending state is torn down only if a job exists and is no longer active.
        // A still-running job is left alone, and both callbacks receive the new flag either way.
        if (!enabled && super.isEnabled()) {
            ScanJob scanJob = this.backJob;
            if (scanJob != null && !scanJob.isActive()) {
                cancelPending();
            }
        }
        ((EnableCallback) this.primaryCallback).setEnabled(enabled);
        ((LifecycleCallbackAdapter) this.secondaryCallback).setEnabled(enabled);
    }
}
