/*
 * Runnable that, when run, casts the holder's owner to Dispatcher and calls its callback's onStart
 * if action is 0, or onStop for any other value.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final int action;
    public final Holder holder;

    public DeferredRunnable(Holder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((Dispatcher) this.holder.owner).callback.onStart();
                return;
            default:
                ((Dispatcher) this.holder.owner).callback.onStop();
                return;
        }
    }
}
