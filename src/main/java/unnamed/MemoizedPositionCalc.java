package unnamed;

/**
 * Returns the delegate's last offset again while the position, size and layout direction are
 * unchanged.
 */
public final class MemoizedPositionCalc implements PositionCalculator {

    public final TypedHolder delegate;
    public PackedResult cachedResult;
    public PackedOffset lastPosition;
    public LayoutDirection lastAnchor;
    public PackedOffset lastSize;

    public MemoizedPositionCalc(TypedHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long measureOffset(MeasureContext measureContext, long placeable, LayoutDirection layoutDirection, long size) {
        PackedResult packedResult = this.cachedResult;

        if (packedResult != null) {
            // Check if the anchor or position changed
            boolean sameAnchor = lastAnchor == layoutDirection;
            // On the first call lastPosition is null, so the delegate always runs.
            boolean samePosition = lastPosition != null &&
                    PackedOffset.equalsPacked(lastPosition.packed, placeable);
            // Check if the measured size changed
            boolean sameSize = lastSize != null &&
                    PackedOffset.equalsPacked(lastSize.packed, size);

            // Return cached result only if all inputs are identical
            if (sameAnchor && samePosition && sameSize) {
                return packedResult.packed;
            }
        }

        // Delegate to underlying calculator and cache the result
        long offset = delegate.measureOffset(measureContext, placeable, layoutDirection, size);

        // measureContext is not part of the cache key, so a change to it alone returns the cached
        // offset.
        lastPosition = new PackedOffset(placeable);
        lastAnchor = layoutDirection;
        lastSize = new PackedOffset(size);
        cachedResult = new PackedResult(offset);

        return offset;
    }
}
