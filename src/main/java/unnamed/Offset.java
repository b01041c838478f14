/*
 * Offset packs two floats into one long, with x's raw bits in the high 32 bits and y's raw bits in
 * the low 32. The static helpers unpack both halves, do the arithmetic on each axis and repack the
 * result. The wrapper class only holds that long for equality, hashing and text.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class Offset {
    public final long packedValue;

    public Offset(long value) {
        this.packedValue = value;
    }

    /**
     * When mask bit 1 is set, x keeps its value; otherwise x becomes 0. When mask bit 2 is set, y
     * keeps its value; otherwise y takes the y argument. Example: mask 1 keeps x and replaces y
     * with the argument.
     */
    public static long copy(long value, float y, int mask) {
        float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int) (value >> 32)) : 0;
        float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) (value & 4294967295L)) : y;
        // The low half is masked so that sign extension of negative y bits cannot overwrite x in
        // the high half.
        return (((long) Float.floatToRawIntBits(newX)) << 32) | (((long) Float.floatToRawIntBits(newY)) & 4294967295L);
    }

    public static final boolean areEqual(long a, long b) {
        // Equality is bitwise, so 0.0 and -0.0 count as different, and NaNs with identical bit
        // patterns count as equal.
        return a == b;
    }

    public static final float getDistance(long value) {
        float x = Float.intBitsToFloat((int) (value >> 32));
        float y = Float.intBitsToFloat((int) (value & 4294967295L));
        // Euclidean distance from the origin, sqrt(x*x + y*y); for (3, 4) this gives 5.
        return (float) Math.sqrt((x * x) + (y * y));
    }

    public static int hashCodeOf(long value) {
        // XOR folds the high half into the low half, matching Long.hashCode.
        return (int) (value ^ (value >>> 32));
    }

    public static final long minus(long a, long b) {
        float aX = Float.intBitsToFloat((int) (a >> 32));
        float bX = Float.intBitsToFloat((int) (b >> 32));
        float aY = Float.intBitsToFloat((int) (a & 4294967295L));
        float bY = Float.intBitsToFloat((int) (b & 4294967295L));
        return (((long) Float.floatToRawIntBits(aX - bX)) << 32) | (((long) Float.floatToRawIntBits(aY - bY)) & 4294967295L);
    }

    public static final long plus(long a, long b) {
        float aX = Float.intBitsToFloat((int) (a >> 32));
        float bX = Float.intBitsToFloat((int) (b >> 32));
        float aY = Float.intBitsToFloat((int) (a & 4294967295L));
        float bY = Float.intBitsToFloat((int) (b & 4294967295L));
        return (((long) Float.floatToRawIntBits(aX + bX)) << 32) | (((long) Float.floatToRawIntBits(aY + bY)) & 4294967295L);
    }

    public static final long times(long value, float scale) {
        float x = Float.intBitsToFloat((int) (value >> 32));
        float y = Float.intBitsToFloat((int) (value & 4294967295L));
        return (((long) Float.floatToRawIntBits(x * scale)) << 32) | (((long) Float.floatToRawIntBits(y * scale)) & 4294967295L);
    }

    public static String toText(long value) {
        // A value that matches the unspecified pattern once the mask is applied prints as
        // Offset.Unspecified. Every other value prints both coordinates with one decimal place.
        if ((9223372034707292159L & value) != 9205357640488583168L) {
            float x = Float.intBitsToFloat((int) (value >> 32));
            float y = Float.intBitsToFloat((int) (value & 4294967295L));
            return "Offset(" + GeometryUtilsKt.toStringAsFixed(x, 1) + ", " + GeometryUtilsKt.toStringAsFixed(y, 1) + ")";
        }
        return "Offset.Unspecified";
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof Offset) && this.packedValue == ((Offset) other).packedValue;
    }

    @Override
    public final int hashCode() {
        return hashCodeOf(this.packedValue);
    }

    @Override
    public final String toString() {
        return toText(this.packedValue);
    }
}
