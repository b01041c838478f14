/*
 * Adapts a coroutine dispatcher to the Executor interface, so each command is either dispatched or
 * run at once on the calling thread.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import java.util.concurrent.Executor;

public final class CoroutineExecutor implements Executor {
   public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

   public CoroutineExecutor(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public final void execute(Runnable command) {
      kotlinx.coroutines.CoroutineDispatcher dispatcher = this.dispatcher;
      EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
      // The dispatcher decides using an empty context. When it reports that no dispatch is needed,
      // the command runs synchronously inside execute.
      if (dispatcher.isDispatchNeeded(context)) {
         dispatcher.dispatch(context, command);
         return;
      }
      command.run();
   }

   @Override
   public final String toString() {
      return this.dispatcher.toString();
   }
}
