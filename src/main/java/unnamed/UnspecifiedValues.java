/*
 * Holds shared constants, built once when the class loads.
 */
package unnamed;

public abstract class UnspecifiedValues {
    public static final IoDispatcher DEFAULT_TRANSFORM;
    public static final sf UNSPECIFIED_SIZE;
    public static final uh4 ZERO_PAIR;
    /**
     * Packs 0.01 into both halves, using Offset's layout of x high and y low.
     */
    public static final long UNSET_OFFSET = (((long) Float.floatToRawIntBits(0.01f)) << 32) | (((long) Float.floatToRawIntBits(0.01f)) & 4294967295L);

    static {
        // Both size components are NaN.
        float nan = Float.NaN;
        UNSPECIFIED_SIZE = new sf(nan, nan);
        TdlibUpdateDispatcher first = new TdlibUpdateDispatcher(3);
        TdlibUpdateDispatcher second = new TdlibUpdateDispatcher(4);
        ZERO_PAIR = new uh4(first, second);
        // Static fields and blocks run in textual order, so UNSET_OFFSET is already set by the
        // time this line reads it.
        DEFAULT_TRANSFORM = new IoDispatcher(new Offset(UNSET_OFFSET), 3);
    }
}
