/*
 * Ties a SavedStateHandle to a lifecycle under one key. attach registers this object as a
 * lifecycle observer and registers the handle's provider with the saved-state registry. ON_DESTROY
 * removes the observer and clears the attached flag.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class LifecycleAttachment implements LifecycleEventObserver, AutoCloseable {

    public final String key;
    public final SavedStateHandle registry;
    public boolean attached;

    public LifecycleAttachment(String id, SavedStateHandle registry) {
        this.key = id;
        this.registry = registry;
    }

    public final void attach(Lifecycle lifecycle, SavedStateRegistry recorder) {
        recorder.getClass();
        lifecycle.getClass();
        // A second attach before ON_DESTROY throws IllegalStateException; after ON_DESTROY the
        // flag is clear and this check passes again.
        if (!this.attached) {
            this.attached = true;
            lifecycle.addObserver(this);
            SavedStateRegistry.SavedStateProvider source = registry.savedStateProvider();
            // The handle's state is saved and restored under key.
            recorder.registerSavedStateProvider(this.key, source);
        } else {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.attached = false;
            owner.getLifecycle().removeObserver(this);
        }
    }
}
