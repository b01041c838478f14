/*
 * Gives a collection the Set contract for equality and hashing. Two sets are equal when they are
 * the same object, or when the other is a Set of the same size whose elements this one all
 * contains. The hash is the sum of element hashes, with null counting as zero, so iteration order
 * does not change it.
 */
package unnamed;

import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractSet;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractImmutableSet extends AbstractCollection implements Set {
    public static final AbstractSet.Companion Companion = AbstractSet.Companion;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        Companion.getClass();
        if (size() != set.size()) {
            return false;
        }
        return containsAll((Collection) set);
    }

    @Override
    public int hashCode() {
        Companion.getClass();
        int i = 0;
        for (Object obj : this) {
            i += obj != null ? obj.hashCode() : 0;
        }
        return i;
    }
}
