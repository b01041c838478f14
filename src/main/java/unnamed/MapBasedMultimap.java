/*
 * Multimap backed by a map from keys to value collections, with a running total of values, that
 * builds its map and key-set views to match the kind of backing map.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class MapBasedMultimap extends MultimapBase implements Serializable {
    public transient int totalSize;
    public transient Map map;

    public transient MultimapView keySetView;

    public MapBasedMultimap() {
        super(0);
    }

    @Override // unnamed.MultimapBase
    public final Map createAsMap() {
        Map map = this.map;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap;
        // testing in the reverse order would never give a navigable view.
        return map instanceof NavigableMap ? new NavigableAsMapView(this, (NavigableMap) map) : map instanceof SortedMap ? new SortedAsMapView(this, (SortedMap) map) : new AsMapView(this, map);
    }

    @Override // unnamed.MultimapBase
    public final Set createKeySet() {
        Map map = this.map;
        return map instanceof NavigableMap ? new SubMapNavigableSet(this, (NavigableMap) map) : map instanceof SortedMap ? new SortedKeySetView(this, (SortedMap) map) : new KeySetView(this, map);
    }

    public final void clearAll() {
        Map map = this.map;
        // Each value collection is emptied before the map is cleared, so collections still held
        // elsewhere also end up empty, and totalSize goes back to zero.
        Iterator it = map.values().iterator();
        while (it.hasNext()) {
            ((Collection) it.next()).clear();
        }
        map.clear();
        this.totalSize = 0;
    }
}
