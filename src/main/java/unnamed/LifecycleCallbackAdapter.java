package unnamed;

/**
 * Forwards each callback to the controller. It is created with enabled set to false.
 */
public final class LifecycleCallbackAdapter extends BaseCallback {
    public final OperationInfo controller;

    public LifecycleCallbackAdapter(OperationInfo controller, ContextUtils owner) {
        this.controller = controller;
        this.owner = owner;
        this.enabled = false;
    }

    @Override
    public final void handleCancelled() {
        this.controller.onCancel();
    }

    @Override
    public final void handleCompleted() {
        this.controller.onCommit();
    }

    @Override
    public final void handleProgressed(Event event) {
        // Progress events are wrapped before reaching the controller, while the start event itself
        // is not passed on.
        EventWrapper eventWrapper = new EventWrapper(event);
        this.controller.onProgress(eventWrapper);
    }

    @Override
    public final void handleStarted(Event event) {
        this.controller.onStart();
    }
}
