/*
 * Builds rectangular outlines from a packed size, choosing by id: 0 grows the rectangle
 * vertically, 1 grows it horizontally, and anything else returns the plain bounds.
 */
package unnamed;

public final class ShapeOutline implements OutlineShape {
    public static final ShapeOutline TOP_NOTCH = new ShapeOutline(0);
    public static final ShapeOutline BOTTOM_NOTCH = new ShapeOutline(1);
    public final int id;

    public ShapeOutline(int id) {
        this.id = id;
    }

    @Override // unnamed.OutlineShape
    public final OutlineResult createOutline(long size, LayoutDirectionInfo layoutDirection, DensityInfo density) {
        switch (this.id) {
            case 0:
                float verticalInset = density.toPixels(OutlineMetrics.inset);
                // size holds the width as float bits in its high 32 bits and the height in its low
                // 32; with 100×50 and an inset of 4 px this gives (0, -4, 100, 54).
                return new RectOutline(new Rect2(0.0f, -verticalInset, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L)) + verticalInset));
            case 1:
                float horizontalInset = density.toPixels(OutlineMetrics.inset);
                return new RectOutline(new Rect2(-horizontalInset, 0.0f, Float.intBitsToFloat((int) (size >> 32)) + horizontalInset, Float.intBitsToFloat((int) (size & 4294967295L))));
            default:
                return new RectOutline(CoroutineScopes.rectOf(0L, size));
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Only id 2 has a custom name; the two shared constants use ids 0 and 1 and print the
        // default Object form.
        switch (this.id) {
            case 2:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }
}
