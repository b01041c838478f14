/*
 * A base for background workers that holds the application context, the worker parameters, a stop
 * flag and an atomic stop reason; subclasses supply startWork and getForegroundInfoAsync as
 * futures.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicInteger;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class WorkerBase {
   public final Context appContext;
   public boolean isStopped;
   public final AtomicInteger stopReason;
   public final WorkerParameters workerParams;

   public WorkerBase(Context appContext, WorkerParameters workerParams) {
      // The stop reason starts at -256.
      this.stopReason = new AtomicInteger(-256);
      this.appContext = appContext;
      this.workerParams = workerParams;
   }

   public abstract ListenableFuture getForegroundInfoAsync();

   public abstract ListenableFuture startWork();
}
