/*
 * Holds one composable lambda instance, created once when the class is initialized and shared by
 * every user.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {

    public static final ComposableLambda content;

    static {
        content = ComposableLambdaKt.composableLambdaInstance(-459307467, false, new ArgFunction(4));
    }
}
