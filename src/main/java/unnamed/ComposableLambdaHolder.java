/*
 * Builds one composable lambda when the class loads, with a fixed key and tracking off, wrapping
 * Composables.CONTENT; every reader gets that same instance.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
   public static final ComposableLambda lambdaInstance;

   static {
      lambdaInstance = ComposableLambdaKt.composableLambdaInstance(-1092249270, false, Composables.CONTENT);
   }
}
