/*
 * Applies a progress fraction to a target through ContextUtils.applyProgress using the stored
 * segments, passing true for kind 0 and false for any other kind.
 */
package unnamed;

public final class ProgressInterpolator extends LambdaBase implements SuspendFunction2 {
    public final int kind;
    public final ProgressSegment[] parts;

    public ProgressInterpolator(ProgressSegment[] segments, int i) {
        super(2);
        this.kind = i;
        this.parts = segments;
    }

    @Override
    public final Object invoke(Object receiver, Object fraction) {
        switch (this.kind) {
            case 0: {
                ProgressTarget target = (ProgressTarget) receiver;
                // The fraction may be any Number; it is narrowed to float, so a Double 0.5 arrives
                // as 0.5f.
                return ContextUtils.applyProgress(target, true, this.parts, ((Number) fraction).floatValue());
            }
            default: {
                ProgressTarget target = (ProgressTarget) receiver;
                return ContextUtils.applyProgress(target, false, this.parts, ((Number) fraction).floatValue());
            }
        }
    }
}
