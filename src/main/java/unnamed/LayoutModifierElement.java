package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class LayoutModifierElement extends NodeElement {
    public final Modifier measurePolicy;

    public LayoutModifierElement(Modifier measurePolicy) {
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final ElementNode create() {
        LayoutMeasureNode node = new LayoutMeasureNode();
        node.measureBlock = this.measurePolicy;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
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
        inspectorInfo.setName("layout");
        inspectorInfo.getProperties().set("measure", this.measurePolicy);
    }

    @Override
    public final void update(ElementNode node) {
        ((LayoutMeasureNode) node).measureBlock = this.measurePolicy;
    }
}
