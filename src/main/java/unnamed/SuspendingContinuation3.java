package unnamed;

/**
 * Holds the intermediate result and resume label for Repository.load across suspensions.
 */
public final class SuspendingContinuation3 extends ContinuationBase {
    public Buffer2 job;
    public Object result;
    public int label;
    public final Repository owner;

    public SuspendingContinuation3(Repository owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back lets load resume at the stored label.
        return Repository.load(this.owner, null, this);
    }
}
