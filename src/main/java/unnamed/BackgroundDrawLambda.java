/*
 * Draw callback that first lets the wrapped content draw, then paints a background through
 * DensityConversions.drawBackground with the captured brush, two colours and layout, and returns
 * Unit.
 */
package unnamed;

// Lambda adapters for anonymous functional interface implementations
public final class BackgroundDrawLambda implements Callback1 {
    public final BrushSpec painter;
    public final long primaryColor;
    public final long secondaryColor;
    public final BundleFactory layout;

    public BackgroundDrawLambda(BrushSpec painter, long primaryColor, long secondaryColor, BundleFactory layout) {
        this.painter = painter;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawingScope drawWithContent = (DrawingScope) obj;
        // Content is drawn before drawBackground, so whatever that helper paints ends up over the
        // content.
        drawWithContent.drawContent();
        DensityConversions.drawBackground(drawWithContent, painter, primaryColor, secondaryColor, 0.0f, layout, 104);
        return UnitValue.INSTANCE;
    }
}
