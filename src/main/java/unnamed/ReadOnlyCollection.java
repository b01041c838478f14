/*
 * One collection class with two behaviours chosen by kind at construction. Kind 0 owns a fresh
 * ArrayHashSet and forwards reads and most writes to it. Kind 1 wraps a given ElementSet and
 * allows only reads. Each method branches on kind and casts delegate to the matching type, so kind
 * and the delegate's class must always agree. The toArray methods pass this collection itself to
 * shared array helpers.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

public final class ReadOnlyCollection implements Collection, Marker {
    // 0: mutable view over an ArrayHashSet, 1: read-only view over an ElementSet
    public final int kind;
    public final Object delegate;

    public ReadOnlyCollection() {
        this.kind = 0;
        ArrayHashSet set = new ArrayHashSet(6);
        this.delegate = set;
    }

    public ReadOnlyCollection(ElementSet elementSet) {
        this.kind = 1;
        // getClass null-checks the argument, so a null set fails here rather than on first use.
        elementSet.getClass();
        this.delegate = elementSet;
    }

    @Override
    public boolean add(Object object) {
        if (kind == 0) {
            return ((ArrayHashSet) delegate).add(object);
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        // Throws for both kinds, including kind 0, so bulk additions must add elements one at a
        // time.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        if (kind == 0) {
            ((ArrayHashSet) delegate).clear();
            return;
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean contains(Object object) {
        if (kind == 0) {
            return ((ArrayHashSet) delegate).contains(object);
        }
        return ((ElementSet) delegate).contains(object);
    }

    @Override
    public boolean containsAll(Collection collection) {
        if (kind == 0) {
            boolean result = true;
            // Stops at the first element the set lacks; an empty argument leaves the result true.
            for (Object element : collection) {
                if (!((ArrayHashSet) delegate).contains(element)) {
                    result = false;
                    break;
                }
            }
            return result;
        }
        // Null-checks the argument, then returns true for an empty argument without consulting the
        // set.
        collection.getClass();
        boolean result = true;
        if (!collection.isEmpty()) {
            for (Object element : collection) {
                if (!((ElementSet) delegate).contains(element)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        if (kind == 0) {
            // Reads the set's size field directly.
            return ((ArrayHashSet) delegate).size == 0;
        }
        return ((ElementSet) delegate).isEmpty();
    }

    @Override
    public Iterator iterator() {
        if (kind == 0) {
            ArrayHashSet set = (ArrayHashSet) delegate;
            set.getClass();
            // Kind 0 iterates the hash set through a wrapper built on it, while kind 1 produces
            // elements lazily through an iterator builder fed by a CollectionFlow over this
            // collection.
            HashIterable it = new HashIterable(set);
            return new IteratorC(it);
        }
        CollectionFlow flow = new CollectionFlow(this, null, 3);
        return IteratorBuilders.iterator(flow);
    }

    @Override
    public boolean remove(Object object) {
        if (kind == 0) {
            return ((ArrayHashSet) delegate).remove(object);
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        if (kind == 0) {
            return ((ArrayHashSet) delegate).removeAll(collection);
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeIf(Predicate predicate) {
        // Throws for both kinds, even though kind 0 otherwise allows removal.
        if (kind == 0) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        if (kind == 0) {
            // Kind 0 passes straight through to the set.
            return ((ArrayHashSet) delegate).retainAll(collection);
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        if (kind == 0) {
            return ((ArrayHashSet) delegate).size;
        }
        return ((ElementSet) delegate).size;
    }

    @Override
    public Object[] toArray(Object[] array) {
        // Both kinds use the same helper; kind 1 null-checks the target array first.
        if (kind == 0) {
            return ArrayHelpers.copyToTypedArray(this, array);
        }
        array.getClass();
        return ArrayHelpers.copyToTypedArray(this, array);
    }

    @Override
    public Object[] toArray() {
        if (kind == 0) {
            return ArrayHelpers.copyToArray(this);
        }
        return ArrayHelpers.copyToArray(this);
    }
}
