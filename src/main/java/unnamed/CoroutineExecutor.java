package unnamed;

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
      if (DispatchUtils.isDispatchNeeded(dispatcher, context)) {
         DispatchUtils.dispatch(dispatcher, context, command);
         return;
      }
      command.run();
   }

   @Override
   public final String toString() {
      return this.dispatcher.toString();
   }
}
