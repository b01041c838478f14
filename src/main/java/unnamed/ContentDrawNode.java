/*
 * Modifier node that draws only the wrapped content, adds nothing of its own and ignores measure
 * result changes.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

public final class ContentDrawNode extends Modifier.Node implements DrawModifierNode {
    @Override
    public final void draw(ContentDrawScope scope) {
        scope.drawContent();
    }

    @Override
    public final void onMeasureResultChanged() {
    }
}
