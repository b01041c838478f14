/*
 * Lets the invalidation tracker hold this listener while the wrapped observer stays reachable only
 * through a weak reference.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;
import androidx.room.InvalidationTracker;

// Forwards changes to an observer held weakly and unregisters itself once that observer is gone.
public final class WeakSetListener extends InvalidationTracker.Observer {

    @Override
    public final void onInvalidated(Set set) {
        // A null set fails here, before the observer is looked up.
        set.getClass();
        InvalidationTracker.Observer observer = (InvalidationTracker.Observer) this.targetRef.get();
        if (observer == null) {
            // Removal waits for the first invalidation after the observer is collected.
            this.owner.removeObserver(this);
        } else {
            observer.onInvalidated(set);
        }
    }

    public final InvalidationTracker owner;
    public final WeakReference targetRef;

    public WeakSetListener(InvalidationTracker owner, InvalidationTracker.Observer observer) {
        // Watches the same tables as the wrapped observer.
        super(observer.getTables$room_runtime());
        observer.getClass();
        this.owner = owner;
        this.targetRef = new WeakReference(observer);
    }
}
