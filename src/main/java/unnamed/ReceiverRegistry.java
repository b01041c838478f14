/*
 * Registers the given receiver on the context for the filter, passing 2 as the flags argument of
 * registerReceiver.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.internal.measurement.zzql;

public abstract class ReceiverRegistry {
   public static void registerReceiver(Context context, zzql receiver, IntentFilter filter) {
      context.registerReceiver(receiver, filter, 2);
   }
}
