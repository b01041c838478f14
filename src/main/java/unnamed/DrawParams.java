/*
 * Mutable holder of the density, layout direction, canvas and packed size used for drawing, with
 * value equality over all four fields.
 */
package unnamed;

public final class DrawParams {
    public Density density;
    public LayoutDirection layoutDirection;
    public DrawCanvas canvas;
    public long size;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawParams)) {
            return false;
        }
        DrawParams drawParams = (DrawParams) obj;
        return Intrinsics.areEqual(this.density, drawParams.density) && this.layoutDirection == drawParams.layoutDirection && Intrinsics.areEqual(this.canvas, drawParams.canvas) && PackedSize.sizeEquals(this.size, drawParams.size);
    }

    @Override
    public final int hashCode() {
        // Combines density, layout direction and canvas with the usual 31 multiplier, so any of
        // them being null throws here.
        int hashCode = (this.canvas.hashCode() + ((this.layoutDirection.hashCode() + (this.density.hashCode() * 31)) * 31)) * 31;
        long packedSize = this.size;
        // Folds the packed 64-bit size into an int by XORing its high and low halves, as
        // Long.hashCode does, then adds it.
        return (int) (packedSize ^ (packedSize >>> 32)) + hashCode;
    }

    @Override
    public final String toString() {
        return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + PackedSize.sizeToString(this.size) + ")";
    }
}
