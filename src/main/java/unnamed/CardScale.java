/*
 * Value holder for a card's focused scale. Its equality, hash and text form also include a normal
 * scale and a pressed scale, both fixed at 1.0.
 */
package unnamed;

public final class CardScale {
    public final float focusedScale;

    public CardScale(float focusedScale) {
        this.focusedScale = focusedScale;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (CardScale.class != object.getClass()) return false;
        CardScale other = (CardScale) object;
        // Uses primitive ==, so two NaN scales never compare equal, while 0.0 and -0.0 do.
        if (this.focusedScale == other.focusedScale) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // The two fixed 1.0 scales are folded into the hash, so only focusedScale makes hashes
        // differ between instances.
        return (Float.hashCode(this.focusedScale) + Float.floatToIntBits(1.0f) * 31) * 31 + Float.floatToIntBits(1.0f);
    }

    @Override
    public final String toString() {
        float f = this.focusedScale;
        return "CardScale(scale=" + 1.0f + ", focusedScale=" + f + ", pressedScale=" + 1.0f + ")";
    }
}
