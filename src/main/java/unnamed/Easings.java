/*
 * Holds shared Compose easings: a standard ease-in-out Bézier (0.4, 0, 0.2, 1), an accelerating
 * Bézier (0.4, 0, 1, 1) that ends at full speed, and Spring, which is given linear easing.
 */
package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

public abstract class Easings {
    public static final Easing Spring;

    public static final CubicBezierEasing AccelerateEasing;

    public static final CubicBezierEasing StandardEasing = new CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f);

    static {
        new CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f);
        AccelerateEasing = new CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f);
        Spring = EasingKt.getLinearEasing();
    }
}
