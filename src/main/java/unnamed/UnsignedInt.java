/*
 * Wraps an int whose 32 bits are read as an unsigned value, for comparing and printing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        // Flipping the sign bit maps unsigned order onto signed order. Example: -1 (4294967295
        // unsigned) becomes the largest int, so it sorts above 1.
        return Intrinsics.compare(this.value ^ Integer.MIN_VALUE, ((UnsignedInt) other).value ^ Integer.MIN_VALUE);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        return other instanceof UnsignedInt ? this.value == ((UnsignedInt) other).value : false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Masking into a long drops sign extension, so -1 prints as 4294967295.
        return String.valueOf(this.value & 0xffffffffL);
    }
}
