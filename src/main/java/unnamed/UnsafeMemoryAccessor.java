/*
 * Reads and writes primitive values in an object at a byte offset, through a base class built
 * around sun.misc.Unsafe. Single bytes and booleans go through UnsafeAccess helpers picked by its
 * bigEndian flag. Floats and doubles are converted to and from their int and long bit patterns and
 * routed through the int and long accessors. Every method does the same for any id, since each
 * switch has identical branches.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessorBase {
    public final int id;

    public UnsafeMemoryAccessor(Unsafe unsafe, int id) {
        super(unsafe);
        this.id = id;
    }

    @Override // unnamed.MemoryAccessorBase
    public final boolean getBoolean(long offset, Object target) {
        switch (this.id) {
            case 0:
                // One byte is read and any nonzero value counts as true, so 0x02 reads as true.
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(offset, target) != 0 : UnsafeAccess.getByteLittleEndian(offset, target) != 0;
            default:
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(offset, target) != 0 : UnsafeAccess.getByteLittleEndian(offset, target) != 0;
        }
    }

    @Override // unnamed.MemoryAccessorBase
    public final byte getByte(long offset, Object target) {
        switch (this.id) {
            case 0:
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(offset, target) : UnsafeAccess.getByteLittleEndian(offset, target);
            default:
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(offset, target) : UnsafeAccess.getByteLittleEndian(offset, target);
        }
    }

    @Override // unnamed.MemoryAccessorBase
    public final double getDouble(long offset, Object target) {
        switch (this.id) {
            case 0:
                // Reads 8 bytes as a long via getLong and reinterprets the bits without numeric
                // conversion, so the long 0x3FF0000000000000 gives 1.0.
                return Double.longBitsToDouble(getLong(offset, target));
            default:
                return Double.longBitsToDouble(getLong(offset, target));
        }
    }

    @Override // unnamed.MemoryAccessorBase
    public final float getFloat(long offset, Object target) {
        switch (this.id) {
            case 0:
                // Same pattern with 4 bytes: an int of 0x3F800000 reads as 1.0f.
                return Float.intBitsToFloat(getInt(offset, target));
            default:
                return Float.intBitsToFloat(getInt(offset, target));
        }
    }

    @Override // unnamed.MemoryAccessorBase
    public final void putBoolean(Object target, long offset, boolean value) {
        switch (this.id) {
            case 0:
                if (UnsafeAccess.bigEndian) {
                    // true is stored as 1 and false as 0, one byte wide.
                    UnsafeAccess.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                    return;
                }
            default:
                if (UnsafeAccess.bigEndian) {
                    UnsafeAccess.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                    return;
                }
        }
    }

    @Override // unnamed.MemoryAccessorBase
    public final void putByte(Object target, long offset, byte value) {
        switch (this.id) {
            case 0:
                if (UnsafeAccess.bigEndian) {
                    // The byte order flag only selects which helper performs the store; the value
                    // is written unchanged.
                    UnsafeAccess.putByteBigEndian(target, offset, value);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, value);
                    return;
                }
            default:
                if (UnsafeAccess.bigEndian) {
                    UnsafeAccess.putByteBigEndian(target, offset, value);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, value);
                    return;
                }
        }
    }

    @Override // unnamed.MemoryAccessorBase
    public final void putDouble(Object target, long offset, double value) {
        switch (this.id) {
            case 0:
                // Stores the raw pattern from doubleToLongBits, which maps every NaN to one
                // canonical pattern, so a NaN read back may differ in bits from the one written.
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
            default:
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
        }
    }

    @Override // unnamed.MemoryAccessorBase
    public final void putFloat(Object target, long offset, float value) {
        switch (this.id) {
            case 0:
                // Stores the floatToIntBits pattern, which likewise collapses all NaNs to one
                // canonical value; putInt takes the value before the offset, unlike putLong above.
                putInt(target, Float.floatToIntBits(value), offset);
                return;
            default:
                putInt(target, Float.floatToIntBits(value), offset);
                return;
        }
    }

    @Override // unnamed.MemoryAccessorBase
    public final boolean supportsDirectAccess() {
        switch (this.id) {
            case 0:
                // Reports false for every id, so callers get no direct access from this accessor.
                return false;
            default:
                return false;
        }
    }
}
