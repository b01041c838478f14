/*
 * Hands runnables to a delegate executor through a queue, and QueueWorker is the task it submits
 * to that delegate. The queue also serves as the lock for state, an int from 1 to 4, and for
 * queueSeq.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor {
   public static final Logger logger = new Logger(SequentialExecutor.class);
   public final ArrayDeque queue = new ArrayDeque<>();
   public int state = 1;
   public long queueSeq = 0L;
   public final QueueWorker runner = new QueueWorker(this);
   public final Executor delegate;

   public SequentialExecutor(Executor delegate) {
      // getClass throws NullPointerException for a null delegate.
      delegate.getClass();
      this.delegate = delegate;
   }

   @Override
   public final void execute(Runnable runnable) {
      runnable.getClass();
      long seq;
      QueuedRunnable task;
      synchronized (this.queue) {
         int current = this.state;
         // In states 3 and 4 the bare runnable is only enqueued. Otherwise it is wrapped, state
         // becomes 2 and the runner is submitted.
         if (current == 4 || current == 3) {
            this.queue.add(runnable);
            return;
         }
         seq = this.queueSeq;
         task = new QueuedRunnable(runnable, 1);
         this.queue.add(task);
         this.state = 2;
      }
      try {
         this.delegate.execute(this.runner);
      } catch (Throwable e) {
         synchronized (this.queue) {
            int current = this.state;
            boolean removed = (current == 1 || current == 2) && this.queue.removeLastOccurrence(task);
            if (!(e instanceof RejectedExecutionException) || removed) {
               throw e;
            }
            return;
         }
      }
      // Moves from 2 to 3 only if queueSeq still matches the value read before submitting,
      // rechecked under the lock.
      if (this.state == 2) {
         synchronized (this.queue) {
            if (this.queueSeq == seq && this.state == 2) {
               this.state = 3;
            }
         }
         return;
      }
   }

   @Override
   public final String toString() {
      return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
   }
}
