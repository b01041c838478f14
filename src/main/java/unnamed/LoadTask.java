/*
 * When called, runs LoadExecutor.load with the stored name, context and flags, building the
 * request list from payload according to kind.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
   public final int kind;
   public final String name;
   public final Context context;
   public final Object payload;
   public final int flags;

   public LoadTask(String name, Context context, Object payload, int flags, int kind) {
      this.kind = kind;
      this.name = name;
      this.context = context;
      this.payload = payload;
      this.flags = flags;
   }

   @Override
   public final Object call() {
      int kind = this.kind;
      int flags = this.flags;
      Object payload = this.payload;
      Context context = this.context;
      String name = this.name;
      switch(kind) {
      case 0:
         // Kind 0 wraps a single LoadRequest in an unmodifiable one-element list. A null payload
         // throws NullPointerException, and errors from load propagate to the caller.
         return LoadExecutor.load(name, context, Collections.unmodifiableList(new ArrayList(Collections.singletonList(Objects.requireNonNull((LoadRequest)payload)))), flags);
      default:
         LoadResult result;
         try {
            // Other kinds pass payload as an ArrayList, and any Throwable, including a failed
            // cast, becomes LoadResult(-3).
            result = LoadExecutor.load(name, context, (ArrayList)payload, flags);
         } catch (Throwable e) {
            result = new LoadResult(-3);
         }

         return result;
      }
   }
}
