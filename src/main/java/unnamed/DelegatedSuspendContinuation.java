/*
 * Continuation for a suspended MovieRepository.deleteWatchlist call. invokeSuspend records the
 * resumed value, sets the sign bit of label without clearing its lower bits, and calls
 * deleteWatchlist again with null and itself.
 */
package unnamed;

public final class DelegatedSuspendContinuation extends dh0 {
    public boolean flag;
    public Object result;
    public int label;
    public final MovieRepository repository;

    public DelegatedSuspendContinuation(MovieRepository movieRepository, dh0 completion) {
        super(completion);
        this.repository = movieRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteWatchlist(null, this);
    }
}
