/*
 * Compares two Comparable values in natural order for kind 0 and in reverse order for any other
 * kind, with one shared instance per direction.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableOrder implements Comparator {
    public static final ComparableOrder NATURAL_ORDER = new ComparableOrder(0);
    public static final ComparableOrder REVERSE_ORDER = new ComparableOrder(1);
    public final int kind;

    public ComparableOrder(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object other) {
        switch (this.kind) {
            case 0: {
                Comparable comparable = (Comparable) obj;
                Comparable otherComparable = (Comparable) other;
                // Calling getClass on each operand throws NullPointerException for a null argument
                // before compareTo runs.
                comparable.getClass();
                otherComparable.getClass();
                return comparable.compareTo(otherComparable);
            }
            default: {
                Comparable comparable = (Comparable) obj;
                Comparable otherComparable = (Comparable) other;
                comparable.getClass();
                otherComparable.getClass();
                // Swapping the operands reverses the order: for 1 and 2, natural order gives a
                // negative result and this branch a positive one.
                return otherComparable.compareTo(comparable);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.kind) {
            case 0:
                return REVERSE_ORDER;
            default:
                return NATURAL_ORDER;
        }
    }
}
