/*
 * Continuation for a suspended MovieRepository.refreshCatalog call, saving an int and the label
 * across suspension.
 */
package unnamed;

public final class ScopeContinuation extends ContinuationBase {
    public int I$0;
    public int label;

    public Object result$1;
    public final MovieRepository this$0;

    public ScopeContinuation(MovieRepository movieRepository, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = movieRepository;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result$1 = obj;
        this.label |= Integer.MIN_VALUE;
        // On resume the result is stored, label's top bit is set, and refreshCatalog is re-entered
        // with 0 and this object.
        return this.this$0.refreshCatalog(0, this);
    }
}
