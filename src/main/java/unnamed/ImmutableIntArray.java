/*
 * Wraps an int array with value-based equality, hashing and printing, all bounded by the length
 * captured at construction.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    public final int[] values;
    public final int length;

    /**
     * Keeps the caller's array by reference, so callers must not write to it afterwards; EMPTY
     * wraps a zero-length array.
     */
    public ImmutableIntArray(int[] backingArray) {
        int length = backingArray.length;
        values = backingArray;
        this.length = length;
    }

    @Override
    public final boolean equals(Object object) {
        // Equal when both hold the same ints in the same order; the index checks always pass
        // because both lengths match by this point.
        if (this == object) {
            return true;
        }
        if (object instanceof ImmutableIntArray) {
            ImmutableIntArray that = (ImmutableIntArray) object;
            if (this.length != that.length) {
                return false;
            }
            for (int i = 0; i < this.length; i++) {
                Preconditions.checkElementIndex(i, this.length);
                int value = this.values[i];
                Preconditions.checkElementIndex(i, that.length);
                if (value != that.values[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same fold as Arrays.hashCode: for [1, 2], hash goes 1, then 31 + 1 = 32, then 32 * 31 +
        // 2 = 994.
        int hash = 1;
        for (int i = 0; i < this.length; i++) {
            hash = (hash * 31) + this.values[i + 0];
        }
        return hash;
    }

    @Override
    public final String toString() {
        if (this.length == 0) {
            return "[]";
        }
        // Reserves about five characters per element; [1, 2, 3] prints as "[1, 2, 3]".
        StringBuilder builder = new StringBuilder(this.length * 5);
        builder.append('[').append(this.values[0 + 0]);
        for (int i = 1; i < this.length; i++) {
            builder.append(", ").append(this.values[i + 0]);
        }
        return builder.append(']').toString();
    }
}
