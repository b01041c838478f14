/*
 * Describes a drawBehind modifier. create builds a DrawBackgroundModifier around onDraw, update
 * pushes the current onDraw into an existing node, and two elements are equal only when they hold
 * the same onDraw instance.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawBackgroundModifier;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.platform.InspectorInfo;

final class DrawBehindElement extends ModifierNodeElement {

    public final Function1 onDraw;

    public DrawBehindElement(Function1 onDraw) {
        this.onDraw = onDraw;
    }

    @Override
    public final Modifier.Node create() {
        DrawBackgroundModifier node = new DrawBackgroundModifier(onDraw);
        node.setOnDraw(onDraw);
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawBehindElement)) {
            return false;
        }
        // Comparison is by reference, so a new lambda instance with the same behaviour counts as a
        // change and leads to update being called.
        return this.onDraw == ((DrawBehindElement) other).onDraw;
    }

    @Override
    public final int hashCode() {
        // This is consistent with equals, because equal elements share one onDraw instance and so
        // share its hash.
        return this.onDraw.hashCode();
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("drawBehind");
        inspectorInfo.getProperties().set("onDraw", this.onDraw);
    }

    @Override
    public final void update(Modifier.Node modifierNode) {
        DrawBackgroundModifier node = (DrawBackgroundModifier) modifierNode;
        node.setOnDraw(this.onDraw);
    }
}
