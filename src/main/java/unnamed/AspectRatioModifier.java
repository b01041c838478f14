/*
 * Layout modifier node that measures its child with the incoming constraints unchanged and reports
 * the child's own width and height as its size. No method here reads the enabled flag or either
 * fraction. Placement runs later through a PlacementLambda that holds this node and the placeable.
 * All four intrinsic queries go to DensityConversions helpers, with this node passed along.
 */
package unnamed;

public final class AspectRatioModifier extends ModifierNode implements MeasureModifier {
    public boolean enabled;
    public float heightFraction;
    public float widthFraction;

    /**
     * Returning false opts this node out of Compose's automatic invalidation.
     */
    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, IntrinsicChild intrinsicChild, int i) {
        return DensityConversions.maxIntrinsicHeight(this, intrinsicScope, intrinsicChild, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, IntrinsicChild intrinsicChild, int i) {
        return DensityConversions.maxIntrinsicWidth(this, intrinsicScope, intrinsicChild, i);
    }

    @Override
    public final MeasurementResult measure_3p2s80s(MeasuringScope measureScope, MeasurableChild measurable, long constraints) {
        MeasuredPlaceable placeable = measurable.measure(constraints);
        int width = placeable.width;
        int height = placeable.height;
        PlacementLambda placementLambda = new PlacementLambda(28, this, placeable);
        // No alignment lines are reported, because the map passed is EmptyMaps.EMPTY.
        return measureScope.layout(width, height, EmptyMaps.EMPTY, placementLambda);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, IntrinsicChild intrinsicChild, int i) {
        return DensityConversions.minIntrinsicHeight(this, intrinsicScope, intrinsicChild, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, IntrinsicChild intrinsicChild, int i) {
        return DensityConversions.minIntrinsicWidth(this, intrinsicScope, intrinsicChild, i);
    }
}
