/*
 * Keeps view models in insertion order; clear calls each one's clear hook in that order, then
 * empties the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import androidx.lifecycle.ViewModel;

public final class ViewModelStore {
    public final LinkedHashMap a = new LinkedHashMap();

    public final void clear() {
        Iterator it = this.a.values().iterator();
        while (it.hasNext()) {
            ((ViewModel) it.next()).clear$lifecycle_viewmodel();
        }
        this.a.clear();
    }
}
