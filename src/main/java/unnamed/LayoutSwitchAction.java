/*
 * One class serving several placement lambdas, chosen by kind, and each places the target measured
 * item at the origin of a placement scope. Kinds 2, 5, 7 and 9 use place, which does not mirror,
 * and the other listed kinds except 4 use placeRelative, which mirrors in right-to-left layouts.
 * Kind 4 works out the mirrored position by hand.
 */
package unnamed;

public final class LayoutSwitchAction implements SuspendFunction1 {
    public final int kind;
    public final MeasuredItem target;

    public LayoutSwitchAction(MeasuredItem target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        PlacementContext layout = (PlacementContext) obj;
        switch (kind) {
            case 0:
                PlacementContext.placeRelative(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            case 1:
                PlacementContext.placeRelative(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            case 2:
                PlacementContext.place(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            case 3:
                PlacementContext.placeRelative(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            case 4:
                // In right-to-left layouts the x position is mirrored against the parent width.
                if (layout.getLayoutDirection() != LayoutDirection.Ltr && layout.getParentWidth() != 0) {
                    // Mirroring puts the item flush with the right edge: a parent width of 300 and
                    // an item width of 100 give x = 200.
                    int mirroredX = layout.getParentWidth() - this.target.width;
                    int origin = (int) 0L;
                    PlacementContext.preparePlacement(layout, this.target);
                    // Packs x into the high 32 bits and y, here zero, into the low 32 bits of one
                    // long offset, then adds the item's offset adjustment before placing it with
                    // zero z-index and no layer block.
                    this.target.placeAt(OffsetMath.add(origin & 0xffffffffL | (long) (mirroredX - origin) << 32, this.target.offsetAdjustment), 0.0f, null);
                } else {
                    PlacementContext.preparePlacement(layout, this.target);
                    // Without mirroring, or when the parent width is zero, the item goes at offset
                    // zero plus its adjustment.
                    this.target.placeAt(OffsetMath.add(0L, this.target.offsetAdjustment), 0.0f, null);
                }
                return Unit.INSTANCE;
            case 5:
                PlacementContext.place(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            case 6:
                PlacementContext.placeRelative(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            case 7:
                PlacementContext.place(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            case 8:
                PlacementContext.placeRelative(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            case 9:
                PlacementContext.place(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            // Any kind outside 0 to 9 falls back to relative placement.
            default:
                PlacementContext.placeRelative(layout, this.target, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
