/*
 * Mutable holder for a Float that may be null, read and written in place.
 */
package unnamed;

public final class NullableFloat {
    public Float value;
}
