/*
 * Continuation state for a suspended WatchlistRepository.perform call. On resume it stores the
 * result, sets the label's high bit, and calls perform again with itself.
 */
package unnamed;

public final class SuspendingInvocation extends ContinuationBase {
    public CapturedValue captured;
    public int label;
    public Object result;
    public final WatchlistRepository repository;

    public SuspendingInvocation(WatchlistRepository watchlistRepository, ContinuationBase continuationBase) {
        super(continuationBase);
        this.repository = watchlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.perform(null, this);
    }
}
