/*
 * Resumes ContactRepository.load after a suspension. invokeSuspend stores the resumed value, sets
 * the sign bit of signature as a resume marker, and calls load again with null arguments and
 * itself. A result that is not suspended is wrapped in an Outcome.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation3 {
    public final ContactRepository owner;
    public Object result;
    public int signature;

    public ContinuationWrapper(ContactRepository owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.signature |= Integer.MIN_VALUE;
        arg = this.owner.load(null, null, this);
        return arg == CoroutineSingletons.COROUTINE_SUSPENDED ? arg : new Outcome(arg);
    }
}
