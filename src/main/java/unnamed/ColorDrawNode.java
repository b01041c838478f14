/*
 * A modifier node that reports size changes: onRemeasured compares the packed size with cachedSize
 * and calls onDraw only when they differ, then stores the new size.
 */
package unnamed;

public final class ColorDrawNode extends ModifierNode implements LayoutAwareNode {

    public SuspendFunction1 onDraw;
    public long cachedSize;

    @Override
    public final void onPlaced(PlacedCoordinates coordinates) {
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return true;
    }

    @Override
    public final void onRemeasured(long size) {
        // Notify the callback only when the measured size actually changes.
        if (!PackedIntSize.areEqual(cachedSize, size)) {
            onDraw.invoke(new PackedIntSize(size));
            cachedSize = size;
        }
    }
}
