/*
 * Holds the selection handle constants: size and height are both 25, and the semantics key merges
 * by keeping the parent value. decrementY treats a long as two packed floats and subtracts 1 from
 * the low one while leaving the high one as it is.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public abstract class SelectionHandleDefaults {
    public static final float handleHeight;
    public static final SemanticsPropertyKey handleInfoTag;
    public static final float handleSize;

    static {
        float f = 25;
        handleSize = f;
        handleHeight = f;
        handleInfoTag = new SemanticsPropertyKey("SelectionHandleInfo", (parent, child) -> parent);
    }

    public static final long decrementY(long packed) {
        return (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed >> 32)))) << 32) | (Float.floatToRawIntBits(Float.intBitsToFloat((int) (4294967295L & packed)) - 1.0f) & 4294967295L);
    }
}
