/*
 * Disposable-effect body that builds an observer from the entry, the entry list and the flag,
 * passes it to navEntry.q.j.a, and returns a disposal object made from the entry and that same
 * observer.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectScope;

import java.util.List;

public final class ObserverEffect implements SuspendFunction1 {
    public final NavEntry entry;
    public final boolean enabled;
    public final List entries;

    /**
     * The constructor takes the list before the flag, which is not the order the fields are
     * declared in.
     */
    public ObserverEffect(NavEntry navEntry, List list, boolean z) {
        this.entry = navEntry;
        this.enabled = z;
        this.entries = list;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
        NavEntry navEntry = this.entry;
        xs0 observer = new xs0(navEntry, this.entries, this.enabled);
        navEntry.q.j.a(observer);
        return new kq(1, navEntry, observer);
    }
}
