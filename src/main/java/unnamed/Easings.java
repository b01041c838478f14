package unnamed;

public abstract class Easings {
    public static final ThrowingHelper Spring;

    public static final BezierCurve AccelerateEasing;

    /**
     * The four floats are the two control points of a Bezier easing curve.
     */
    public static final BezierCurve StandardEasing = new BezierCurve(0.4f, 0.0f, 0.2f, 1.0f);

    static {
        new BezierCurve(0.0f, 0.0f, 0.2f, 1.0f);
        AccelerateEasing = new BezierCurve(0.4f, 0.0f, 1.0f, 1.0f);
        Spring = new ThrowingHelper(7);
    }
}
