package unnamed;

/**
 * Continuation state for the suspending {@link ArrayUtils#awaitResult} call.
 */
public final class RepeatingJobExecutor extends ContinuationBase {

    public StreamSource source;
    /** The scroll animatable object. */
    public ScrollAnimatable sink;
    /** The result value. */
    public Object result;
    /** The label value. */
    public int label;

    public RepeatingJobExecutor(Continuation2 completion) {
        super(completion);
    }

    /**
     * Stores the resumed value so awaitResult can read it from this object when re-entered with it
     * as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        return ArrayUtils.awaitResult(null, 0L, this);
    }
}
