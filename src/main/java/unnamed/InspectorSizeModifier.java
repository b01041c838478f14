/*
 * Fills Compose inspector info for two size modifiers. Kind 0 names the entry heightIn with min
 * and max properties, and any other kind names it size with width and height. Both properties wrap
 * the two stored floats as DpValue.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

public final class InspectorSizeModifier extends KotlinLambda implements SuspendFunction1 {

    public final int kind;
    public final float first;
    public final float second;

    /**
     * The floats come before kind in the argument list, and super(1) marks this as a one-argument
     * lambda.
     */
    public InspectorSizeModifier(float f, float f2, int kind) {
        super(1);
        this.kind = kind;
        this.first = f;
        this.second = f2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // first becomes min and second becomes max, so heightIn(48, 96) reports min 48 and
                // max 96.
                InspectorInfo heightInInfo = (InspectorInfo) obj;
                heightInInfo.setName("heightIn");
                heightInInfo.getProperties().set("min", new DpValue(this.first));
                heightInInfo.getProperties().set("max", new DpValue(this.second));
                return Unit.INSTANCE;
            default:
                InspectorInfo sizeInfo = (InspectorInfo) obj;
                sizeInfo.setName("size");
                sizeInfo.getProperties().set("width", new DpValue(this.first));
                sizeInfo.getProperties().set("height", new DpValue(this.second));
                return Unit.INSTANCE;
        }
    }
}
