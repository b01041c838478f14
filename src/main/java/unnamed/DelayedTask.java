/*
 * Adapts a plain Runnable into a coroutine event loop delayed task due at the given time, and
 * running the task runs the wrapped runnable.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class DelayedTask extends EventLoopImplBase.DelayedTask {
    public final Runnable task;

    public DelayedTask(Runnable runnable, long time) {
        super(time);
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
