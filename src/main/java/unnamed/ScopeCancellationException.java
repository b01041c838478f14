/*
 * CancellationException that skips stack capture. fillInStackTrace installs an empty trace and
 * returns the exception itself, so creating one does not walk the stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ScopeCancellationException
        extends CancellationException {
    public ScopeCancellationException(String message) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        StackTraceElement[] emptyTrace = new StackTraceElement[0];
        setStackTrace(emptyTrace);
        return (Throwable) this;
    }
}
