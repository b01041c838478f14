/*
 * Describes a border of a given width, brush and shape as a modifier element. create builds a
 * BorderModifierNode from the three values. update copies them into an existing node and
 * invalidates only what changed. equals and hashCode compare the same three values, and
 * inspectableProperties reports them to the inspector.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;

@StabilityInferred(parameters = 1)
public final class BorderElement extends ModifierNodeElement {
    public final float width;
    public final Brush brush;
    public final Shape shape;

    public BorderElement(float width, Brush brush, Shape shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }

    @Override
    public final ModifierNode create() {
        return new BorderModifierNode(this.width, this.brush, this.shape);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderElement)) {
            return false;
        }
        BorderElement borderElement = (BorderElement) obj;
        return DpValue.isEqual(this.width, borderElement.width) && this.brush.equals(borderElement.brush) && ResultKt.isEqual(this.shape, borderElement.shape);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as (widthBits * 31 + brushHash) * 31 + shapeHash, over the same
        // three fields that equals compares.
        return this.shape.hashCode() + ((this.brush.hashCode() + (Float.floatToIntBits(this.width) * 31)) * 31);
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("border");
        ValueElementSequence properties = inspectorInfo.getProperties();
        properties.set("width", new DpValue(this.width));
        Brush brush = this.brush;
        // A SolidColor brush is reported as a "color" property and also set as the inspector's
        // value. Any other brush is reported under "brush".
        if(brush instanceof SolidColor) {
            long value = ((SolidColor) brush).value;
            properties.set("color", new ColorKeys(value));
            inspectorInfo.setValue(new ColorKeys(value));
        }
        else {
            properties.set("brush", brush);
        }
        properties.set("shape", this.shape);
    }

    @Override
    public final String toString() {
        return "BorderModifierNodeElement(width=" + DpValue.toDisplayString(this.width) + ", brush=" + this.brush + ", shape=" + this.shape + ")";
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        // Each field is compared and copied on its own, so only changed values cause invalidation.
        // If several fields change, invalidateDraw is called once for each.
        BorderModifierNode node = (BorderModifierNode) modifierNode;
        float width = node.width;
        DrawScopeOwner owner = node.owner;
        float width2 = this.width;
        if(!DpValue.isEqual(width, width2)) {
            node.width = width2;
            owner.invalidateDraw();
        }
        Brush brush = node.brush;
        Brush brush2 = this.brush;
        if(!ResultKt.isEqual(brush, brush2)) {
            node.brush = brush2;
            owner.invalidateDraw();
        }
        Shape shape = node.shape;
        Shape shape2 = this.shape;
        // A shape change also invalidates measurement on the node's layout node, beyond the redraw
        // that width and brush changes request.
        if(!ResultKt.isEqual(shape, shape2)) {
            node.shape = shape2;
            owner.invalidateDraw();
            NodeUtils.requireLayoutNode(node).invalidateMeasurement();
        }
    }
}
