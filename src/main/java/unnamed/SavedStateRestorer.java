/*
 * Moves saved state between a caller's Bundle and a SavedStateRegistryImpl. Restoring must happen
 * before the lifecycle reaches STARTED: it pulls the nested Bundle stored under the registry key
 * into restoredState once. Saving merges that restored state with each registered provider's
 * current state into one nested Bundle under the same key.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateRestorer {
    public final SavedStateRegistryImpl registryOwner;
    public final SavedStateRecorder savedStateHelper;

    public SavedStateRestorer(SavedStateRegistryImpl owner) {
        this.registryOwner = owner;
        this.savedStateHelper = new SavedStateRecorder(owner);
    }

    /**
     * The registry is attached first if needed. A second call before STARTED only logs a warning
     * and leaves restoredState unchanged.
     */
    public final void performRestore(Bundle savedState) {
        SavedStateRegistryImpl impl = this.registryOwner;
        LifecycleOwner lifecycleOwner = impl.lifecycleOwner;

        if (!impl.attached) {
            impl.performAttach();
        }

        LifecycleRegistry lcycle = (LifecycleRegistry)lifecycleOwner.getLifecycle();
        if (lcycle.state.compareTo(LifecycleState.STARTED) < 0) {
            if (!impl.restored) {
                // A null Bundle and one without the key both leave restoredState null, so a later
                // save starts from the providers alone.
                if (savedState == null || !savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                    savedState = null;
                } else {
                    savedState = BundleCompat.getBundle(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key");
                }
                impl.restoredState = savedState;
                impl.restored = true;
            } else {
                Logger2.warn("SavedStateRegistry was already restored.");
            }

        } else {
            LifecycleRegistry lifecycle = (LifecycleRegistry)lifecycleOwner.getLifecycle();
            Preconditions.checkState(lifecycle.state,
                    "performRestore cannot be called when owner is ");
        }
    }

    /**
     * The getClass call throws on a null outBundle before anything is read.
     */
    public final void performSave(Bundle outBundle) {
        outBundle.getClass();

        SavedStateRegistryImpl impl = this.registryOwner;
        Bundle bundle = BundleFactory.bundleOf(Arrays.copyOf(new BundlePair[0], 0));
        Bundle stateBundle = impl.restoredState;
        // Restored entries are copied first, so a provider's entry under the same key is written
        // after them.
        if (stateBundle != null) {
            bundle.putAll(stateBundle);
        }

        // The walk over components holds impl.lock, so code that changes the map under the same
        // lock cannot change it mid-iteration.
        synchronized (impl.lock) {
            Set<Map.Entry> entrySet = (Set<Map.Entry>) impl.components.entrySet();
            for(Map.Entry o: entrySet) {
                String key = (String)o.getKey();
                SavedStateProvider provider = (SavedStateProvider)o.getValue();
                Bundle providerState = provider.saveState();
                SupportInboxSection.putBundle(bundle, key, providerState);
            }
        }
        // The key is written only when there is restored or provided state, so an empty save
        // leaves outBundle untouched.
        if (!bundle.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }
}
