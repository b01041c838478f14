package unnamed;

public final class LifecycleAttachment implements LifecycleObserver, AutoCloseable {

    public final String key;
    public final SavedStateHolder registry;
    public boolean attached;

    public LifecycleAttachment(String id, SavedStateHolder registry) {
        this.key = id;
        this.registry = registry;
    }

    public final void attach(Lifecycle lifecycle, SavedStateRecorder recorder) {
        recorder.getClass();
        lifecycle.getClass();
        // Attaching is allowed once until ON_DESTROY clears the flag. A second attach before that
        // only reports failure.
        if (!this.attached) {
            this.attached = true;
            // The observer is added before registering with the recorder, so destruction can
            // always detach it.
            lifecycle.addObserver(this);
            SavedStateSource source = (SavedStateSource) registry.owner.savedState;
            recorder.register(this.key, source);
        } else {
            Logger2.fail("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        // On destroy the observer detaches and can be attached again. The recorder registration is
        // not undone here.
        if (event == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            owner.getLifecycle().removeObserver(this);
        }
    }
}
