/*
 * Carries the state for the suspending downloadFile routine. On resume it stores the result, sets
 * the top bit of label, and calls downloadFile again with itself and 0.
 */
package unnamed;

public final class SuspendingContinuation2 extends Continuation3 {
    public Object result;

    public final TelegramVideoDownloader owner;

    public int label;

    public SuspendingContinuation2(TelegramVideoDownloader p, Continuation3 dh) {
        super(dh);
        owner = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return TelegramVideoDownloader.downloadFile(owner,
                                                    0, this);
    }
}
