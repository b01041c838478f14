package unnamed;

public final class ThrowOnFailureContinuation extends ContinuationBase {
    public ThrowOnFailureContinuation(CoroutineContext2 coroutineContext, Continuation2 continuation) {
        super(coroutineContext, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj is a failure result. Otherwise the value passes through unchanged.
        RuntimeHelpers.throwOnFailure(obj);
        return obj;
    }
}
