/*
 * Runs one of two callbacks on a layout coordinator, picked by the mode given at construction.
 * Mode 0 draws the coordinator onto its canvas with its layer. Any other mode asks the
 * coordinator's parent to invalidate, if it has a parent. Both return the Kotlin unit.
 */
package unnamed;

import java.util.Objects;

public final class CallbackAction extends KotlinLambda implements ComposableContent2 {
    public final int mode;
    public final LayoutCoordinator owner;

    public CallbackAction(LayoutCoordinator layoutCoordinator, int i) {
        super(0);
        this.mode = i;
        this.owner = layoutCoordinator;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LayoutCoordinator layoutCoordinator = this.owner;
                CanvasHandle canvas = layoutCoordinator.canvas;
                // Mode 0 needs the canvas to be set before invoke runs; a null canvas throws
                // NullPointerException before any drawing happens.
                Objects.requireNonNull(canvas);
                layoutCoordinator.draw(canvas, layoutCoordinator.layer);
                return KotlinUnit.INSTANCE;
            default:
                LayoutCoordinator parent = this.owner.parent;
                if (parent != null) {
                    parent.invalidate();
                }
                return KotlinUnit.INSTANCE;
        }
    }
}
