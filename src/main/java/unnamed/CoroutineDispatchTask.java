/*
 * Resumes a dispatched coroutine continuation when it runs as a scheduler task. Subclasses supply
 * the continuation through delegate and the result state through takeState. run installs the
 * continuation's thread context, resumes it with a failure, a cancellation or the success value,
 * and then restores the context. getExceptionalResult and getSuccessfulResult turn the state into
 * the resume value. Errors thrown during resumption go to the context's exception handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.scheduling.Task;

public abstract class CoroutineDispatchTask extends Task {
    /**
     * With resume mode 1 or 2, run checks the context's Job for cancellation before delivering a
     * success value. Other modes skip that check.
     */
    public int resumeMode;

    public CoroutineDispatchTask(int i) {
        super(0L, false);
        this.resumeMode = i;
    }

    /**
     * Hook with no default behaviour. It runs just before the continuation is resumed with an
     * inactive Job's cancellation exception.
     */
    public void onCancellation(CancellationException cancellationException) {
    }

    /**
     * Only a CompletedExceptionally state counts as a failure. Any other state, including null, is treated
     * as a success.
     */
    public Throwable getExceptionalResult(Object obj) {
        CompletedExceptionally handledFailure = obj instanceof CompletedExceptionally ? (CompletedExceptionally) obj : null;
        if (handledFailure != null) {
            return handledFailure.cause;
        }
        return null;
    }

    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    public final void handleFatalException(Throwable th) {
        CoroutinesInternalError fatalCoroutineException = new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", th);
        CoroutineContext context = delegate().getContext();
        CoroutineExceptionHandlerKt.handleCoroutineException(context, fatalCoroutineException);
    }

    @Override
    public final void run() {
        try {
            // keeps the catch clause below valid
            if (false) {
                throw (DispatchException) null;
            }
            // delegate must return a DispatchedContinuation, because its inner continuation and
            // countOrElement drive the thread-context switch.
            Continuation delegate = delegate();
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
            Continuation continuation2 = dispatchedContinuation.continuation;
            Object obj = dispatchedContinuation.countOrElement;
            CoroutineContext context = continuation2.getContext();
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, obj);
            // startThreadContext is created only when updateThreadContext returned something other
            // than NO_THREAD_ELEMENTS.
            UndispatchedCoroutine startThreadContext = updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(continuation2, context, updateThreadContext) : null;
            try {
                CoroutineContext context2 = continuation2.getContext();
                // takeState is called once per run. Its value decides both whether the resume is a
                // failure and which success value is delivered.
                Object takeState = takeState();
                Throwable exceptionalResult = getExceptionalResult(takeState);
                Job job = null;
                if (exceptionalResult == null && (this.resumeMode == 1 || this.resumeMode == 2)) {
                    job = context2.get(Job.Key);
                }
                // An inactive Job takes precedence over a successful state: onCancellation runs
                // first, and the continuation then receives the Job's cancellation exception
                // instead of the value.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    onCancellation(cancellationException);
                    continuation2.resumeWith(ResultKt.createFailure(cancellationException));
                } else if (exceptionalResult != null) {
                    continuation2.resumeWith(new Result.Failure(exceptionalResult));
                } else {
                    continuation2.resumeWith(getSuccessfulResult(takeState));
                }
            } finally {
                // Restores here only when there is no startThreadContext or its clearThreadContext returns true.
                if (startThreadContext == null || startThreadContext.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                }
            }
        } catch (DispatchException exception) {
            // A DispatchException is unwrapped and its cause is reported through the context's
            // handler. Any other throwable is wrapped as an internal error by
            // handleFatalException.
            Throwable th = exception.getCause();
            CoroutineContext context3 = delegate().getContext();
            CoroutineExceptionHandlerKt.handleCoroutineException(context3, th);
        } catch (Throwable th2) {
            handleFatalException(th2);
        }
    }

    public abstract Continuation delegate();

    public abstract Object takeState();
}
