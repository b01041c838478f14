/*
 * Declares a delegatable node that brings content into view, given layout coordinates, a provider
 * function and a coroutine continuation.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNode;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface BringIntoViewHandler extends DelegatableNode {
    Object bringIntoView(LayoutCoordinates coordinates, Function0 provider, Continuation continuation);
}
