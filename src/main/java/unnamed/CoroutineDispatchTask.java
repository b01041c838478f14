package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Runnable task that resumes the delegate continuation with the state returned by takeState, using
 * resumeMode to decide whether a cancelled job is checked.
 */
public abstract class CoroutineDispatchTask extends DispatchedTask {
    public int resumeMode;

    public CoroutineDispatchTask(int i) {
        super(0L, false);
        this.resumeMode = i;
    }

    public void onCancellation(CancellationException cancellationException) {
    }

    /**
     * Only a HandledFailure state counts as a failure. Any other state, including null, is treated
     * as a success.
     */
    public Throwable getExceptionalResult(Object obj) {
        HandledFailure handledFailure = obj instanceof HandledFailure ? (HandledFailure) obj : null;
        if (handledFailure != null) {
            return handledFailure.exception;
        }
        return null;
    }

    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    /**
     * Wraps th with this task's description and passes it to the delegate context's
     * uncaught-exception handler. Nothing is rethrown.
     */
    public final void handleFatalException(Throwable th) {
        FatalCoroutineException fatalCoroutineException = new FatalCoroutineException("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", th);
        CoroutineContext context = delegate().getContext();
        AbstractEncoder.handleUncaughtException(context, fatalCoroutineException);
    }

    @Override
    public final void run() {
        try {
            // keeps the catch clause below valid
            if (false) {
                throw (CoroutineDispatcherException) null;
            }
            Continuation2 delegate = delegate();
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
            Continuation2 continuation2 = dispatchedContinuation.continuation;
            Object obj = dispatchedContinuation.state;
            CoroutineContext context = continuation2.getContext();
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, obj);
            // startThreadContext is created only when updateThreadContext returned something other
            // than UNDEFINED.
            ThreadContextState startThreadContext = updateThreadContext != ThreadContextKt.UNDEFINED ? RangeMath.startThreadContext(continuation2, context, updateThreadContext) : null;
            try {
                CoroutineContext context2 = continuation2.getContext();
                Object takeState = takeState();
                Throwable exceptionalResult = getExceptionalResult(takeState);
                Job job = null;
                // The Job is looked up only for modes 1 and 2, and only without an exceptional
                // result. An inactive job then wins over a successful state.
                if (exceptionalResult == null && (this.resumeMode == 1 || this.resumeMode == 2)) {
                    job = (Job) context2.get(JsonHelper.KEY);
                }
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    onCancellation(cancellationException);
                    continuation2.resumeWith(ResultKt.createFailure(cancellationException));
                } else if (exceptionalResult != null) {
                    continuation2.resumeWith(new ResultFailure(exceptionalResult));
                } else {
                    continuation2.resumeWith(getSuccessfulResult(takeState));
                }
            } finally {
                // Restores here only when there is no startThreadContext or it reports isCleared.
                if (startThreadContext == null || startThreadContext.isCleared()) {
                    ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                }
            }
        } catch (CoroutineDispatcherException exception) {
            Throwable th = exception.cause;
            CoroutineContext context3 = delegate().getContext();
            AbstractEncoder.handleUncaughtException(context3, th);
        } catch (Throwable th2) {
            handleFatalException(th2);
        }
    }

    public abstract Continuation2 delegate();

    public abstract Object takeState();
}
