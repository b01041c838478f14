/*
 * Immutable set of four packed long colours, one per corner, compared corner by corner with
 * ColorKeys.matches and hashed by combining all four corners.
 */
package unnamed;

public final class ColorQuad {
    public final long bottomLeft;

    public final long bottomRight;

    public final long topLeft;

    public final long topRight;

    /**
     * Arguments run clockwise from top left, which differs from the field declaration order, so
     * callers must pass corners in this order.
     */
    public ColorQuad(long topLeft, long topRight, long bottomRight, long bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorQuad)) {
            return false;
        }
        ColorQuad colorQuad = (ColorQuad) obj;
        return ColorKeys.matches(this.topLeft, colorQuad.topLeft) && ColorKeys.matches(this.topRight, colorQuad.topRight) && ColorKeys.matches(this.bottomRight, colorQuad.bottomRight) && ColorKeys.matches(this.bottomLeft, colorQuad.bottomLeft);
    }

    @Override
    public final int hashCode() {
        int defaultKey = ColorKeys.defaultKey;
        // The hash starts from topLeft's hash times 31, mixes in topRight and then bottomRight,
        // and adds bottomLeft's hash last.
        return LongHashing.hash(this.bottomLeft) + HashMixer.mix(HashMixer.mix(LongHashing.hash(this.topLeft) * 31, 31, this.topRight), 31, this.bottomRight);
    }
}
