package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class DrawBehindElement extends ModifierElement {

    public final SuspendFunction1 onDraw;

    public DrawBehindElement(SuspendFunction1 onDraw) {
        this.onDraw = onDraw;
    }

    @Override
    public final ModifierNode create() {
        DrawBehindNode node = new DrawBehindNode();
        node.onDraw = onDraw;
        return node;
    }

    /**
     * Equality is by onDraw identity, so a new lambda instance makes the elements unequal and
     * causes update.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawBehindElement)) {
            return false;
        }
        return this.onDraw == ((DrawBehindElement) other).onDraw;
    }

    @Override
    public final int hashCode() {
        // The hash comes from onDraw alone, matching equals.
        return this.onDraw.hashCode();
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("drawBehind");
        inspectorInfo.getProperties().set("onDraw", this.onDraw);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        DrawBehindNode node = (DrawBehindNode) modifierNode;
        node.onDraw = this.onDraw;
    }
}
