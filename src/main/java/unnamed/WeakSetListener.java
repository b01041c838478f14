package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

// Forwards changes to an observer held weakly and unregisters itself once that observer is gone.
public final class WeakSetListener extends Observer {

    @Override
    public final void onChanged(Set set) {
        // A null set throws here, even when the observer is already gone.
        set.getClass();
        Observer observer = (Observer) this.targetRef.get();
        if (observer == null) {
            // A change that arrives after the observer is collected is dropped, not delivered.
            this.owner.remove(this);
        } else {
            observer.onChanged(set);
        }
    }

    public final Owner owner;
    public final WeakReference targetRef;

    public WeakSetListener(Owner owner, TableObserver observer) {
        super(observer.tables);
        observer.getClass();
        this.owner = owner;
        // Held weakly so this listener does not keep the observer alive.
        this.targetRef = new WeakReference(observer);
    }
}
