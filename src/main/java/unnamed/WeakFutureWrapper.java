/*
 * ListenableFuture that forwards every call to an internal delegate future and holds its completer
 * only weakly. A successful cancel through this wrapper also clears the completer's tag and future
 * and sets its cancellation future, as long as the completer is still reachable. Listeners, status
 * checks and blocking gets go straight to the delegate.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFutureWrapper implements ListenableFuture {
    public final DelegateFuture delegate = new DelegateFuture(this);
    /**
     * Held weakly so an otherwise unreferenced completer can be garbage collected, after which
     * get() returns null and cancel skips the cleanup.
     */
    public final WeakReference<FutureCompleter> owner;

    public WeakFutureWrapper(FutureCompleter owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        FutureCompleter owner = this.owner.get();
        boolean isCancelled = this.delegate.cancel(mayInterruptIfRunning);
        // Cleanup runs only if this call did the cancelling, so cancelling a future that is
        // already done or already cancelled returns false and leaves the completer untouched.
        if (isCancelled && owner != null) {
            // Drops the completer's references once the future is cancelled.
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.set(null);
        }
        return isCancelled;
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
