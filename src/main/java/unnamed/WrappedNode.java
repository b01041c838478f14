/*
 * A navigation destination that carries a four-argument content function along with the navigator
 * it belongs to.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;
import kotlin.jvm.functions.Function4;

public final class WrappedNode extends NavDestination {
    public final Function4 content;

    public WrappedNode(Navigator navigator, Function4 content) {
        super(navigator);
        this.content = content;
    }
}
