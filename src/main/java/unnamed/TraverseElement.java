/*
 * A modifier node that joins Compose tree traversal under the scrollable-container key, so
 * traversals by that key find it; dirty is a plain mutable flag.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollableContainerNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.TraversableNode;

public final class TraverseElement extends Modifier.Node implements TraversableNode {
    public boolean dirty;
    public static final Object TRAVERSE_KEY = ScrollableContainerNode.TraverseKey;

    @Override
    public final Object getTraverseKey() {
        return TRAVERSE_KEY;
    }
}
