/*
 * Continuation that waits on a ScanJob and, when cancelled, reports the job's own failure cause if
 * it has one. getCancellationException reads the job's state through the shared updater. A
 * ChildHandleState with a non-null cause, or a HandledFailure, supplies the exception; otherwise
 * the cancellation of the passed-in job is used.
 */
package unnamed;

public final class JobAwaitContinuation extends CancellableContinuation {
    public final ScanJob job;

    public JobAwaitContinuation(Continuation2 continuation2, ScanJob scanJob) {
        super(1, continuation2);
        this.job = scanJob;
    }

    @Override // unnamed.CancellableContinuation
    public final Throwable getCancellationException(ScanJob scanJob) {
        Throwable th;
        ScanJob scanJob2 = this.job;
        scanJob2.getClass();

        Object state = ScanJob.stateUpdater.get(scanJob2);
        if (state instanceof ChildHandleState && (th = ((ChildHandleState) state).getCause()) != null) {
            return th;
        }
        if (state instanceof HandledFailure) {
            return ((HandledFailure) state).exception;
        }
        return scanJob.getCancellation();
    }

    @Override // unnamed.CancellableContinuation
    public final String nameString() {
        return "AwaitContinuation";
    }
}
