/*
 * Presents the keys of a navigable map owned by a multimap as a navigable set. Point lookups such
 * as ceiling and floor call the matching key methods of the map. Each range or descending view
 * wraps the map's derived view in a new instance that shares the same multimap. Because JDK
 * navigable map views write through, changes made through any of these sets reach the same backing
 * map. The poll methods remove through an iterator rather than through the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

public final class SubMapNavigableSet
extends NavigableSetBase
implements NavigableSet {
    /**
     * Kept so every derived view is built with the same multimap owner.
     */
    public final MapBasedMultimap multimap;

    public SubMapNavigableSet(MapBasedMultimap mapBasedMultimap, NavigableMap navigableMap) {
        super(mapBasedMultimap, navigableMap);
        this.multimap = mapBasedMultimap;
    }

    @Override
    public final NavigableMap backingMap() {
        // Casts the map held by the base class; the constructor only accepts a NavigableMap, so
        // the cast holds for instances created here.
        return (NavigableMap) this.map;
    }

    @Override
    public final Object ceiling(Object object) {
        return this.backingMap().ceilingKey(object);
    }

    @Override
    public final Iterator descendingIterator() {
        // Iterates the descending view, so removal through this iterator still affects the backing
        // map.
        return this.descendingSet().iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        NavigableMap navigableMap = this.backingMap().descendingMap();
        return new SubMapNavigableSet(this.multimap, navigableMap);
    }

    @Override
    public final Object floor(Object object) {
        return this.backingMap().floorKey(object);
    }

    @Override
    public final NavigableSet headSet(Object object, boolean bl) {
        NavigableMap navigableMap = this.backingMap().headMap(object, bl);
        return new SubMapNavigableSet(this.multimap, navigableMap);
    }

    @Override
    public final Object higher(Object object) {
        return this.backingMap().higherKey(object);
    }

    @Override
    public final Object lower(Object object) {
        return this.backingMap().lowerKey(object);
    }

    @Override
    public final Object pollFirst() {
        // Takes the first element from the ascending iterator and removes it through that
        // iterator; an empty set returns null.
        MapEntryIterator iterator = (MapEntryIterator) this.iterator();
        if (iterator.hasNext()) {
            Object e = iterator.next();
            iterator.remove();
            return e;
        }
        return null;
    }

    @Override
    public final Object pollLast() {
        // Works like pollFirst but from the high end, through the descending view.
        Iterator iterator = this.descendingIterator();
        if (iterator.hasNext()) {
            Object e = iterator.next();
            iterator.remove();
            return e;
        }
        return null;
    }

    @Override
    public final NavigableSet subSet(Object object, boolean bl, Object object2, boolean bl2) {
        NavigableMap navigableMap = this.backingMap().subMap(object, bl, object2, bl2);
        return new SubMapNavigableSet(this.multimap, navigableMap);
    }

    @Override
    public final NavigableSet tailSet(Object object, boolean bl) {
        NavigableMap navigableMap = this.backingMap().tailMap(object, bl);
        return new SubMapNavigableSet(this.multimap, navigableMap);
    }

    /**
     * The SortedSet forms use the usual bounds: the head excludes its bound, sub includes the
     * lower bound and excludes the upper, and tail includes its bound. With keys 1, 2 and 3,
     * headSet(2) is {1}, subSet(1, 3) is {1, 2} and tailSet(2) is {2, 3}.
     */
    @Override
    public final SortedSet headSet(Object object) {
        return this.headSet(object, false);
    }

    @Override
    public final SortedSet subSet(Object object, Object object2) {
        return this.subSet(object, true, object2, false);
    }

    @Override
    public final SortedSet tailSet(Object object) {
        return this.tailSet(object, true);
    }
}
