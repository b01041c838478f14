/*
 * A coroutine exception handler context element that logs every uncaught coroutine exception at
 * error level under the tag CoroutineErrorHandler, with the throwable attached so its stack trace
 * is printed.
 */
package unnamed;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final int caseIndex;

    /**
     * The key passed to the superclass is what the coroutine context uses to find this element.
     */
    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, int caseIndex) {
        super(key);
        this.caseIndex = caseIndex;
    }

    private final void reportFailure(CoroutineContext coroutineContext, Throwable th) {}

    private final void reportSuppressed(CoroutineContext coroutineContext, Throwable th) {}

    /**
     * The throwable is logged; it is not passed to reportFailure or reportSuppressed.
     */
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        int index = this.caseIndex;
        Log.e("CoroutineErrorHandler", "Uncaught coroutine exception", th);
    }
}
