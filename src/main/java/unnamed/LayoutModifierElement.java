/*
 * Compose modifier element that builds and updates a layout node driven by a three-argument
 * measure lambda. create makes a fresh LayoutModifierImpl, and update reuses an existing node by
 * swapping in this element's lambda. Equality and hashing go by that lambda alone, which is how
 * Compose decides whether an existing node needs updating.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutModifierImpl;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.platform.InspectorInfo;

final class LayoutModifierElement extends ModifierNodeElement {
    public final Function3 measurePolicy;

    public LayoutModifierElement(Function3 measurePolicy) {
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final Modifier.Node create() {
        LayoutModifierImpl node = new LayoutModifierImpl(this.measurePolicy);
        node.setMeasureBlock(this.measurePolicy);
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares lambdas by reference, so two elements built from separate but identical
            // lambdas count as different.
            return (obj instanceof LayoutModifierElement) && this.measurePolicy == ((LayoutModifierElement) obj).measurePolicy;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.measurePolicy.hashCode();
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        // Appears as "layout" with a "measure" property in inspection tools.
        inspectorInfo.setName("layout");
        inspectorInfo.getProperties().set("measure", this.measurePolicy);
    }

    @Override
    public final void update(Modifier.Node node) {
        ((LayoutModifierImpl) node).setMeasureBlock(this.measurePolicy);
    }
}
