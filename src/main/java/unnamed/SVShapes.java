package unnamed;

/**
 * Corner shapes used across the UI. Equality, hash and text all cover the seven fields in
 * declaration order.
 */
public final class SVShapes {
    public final ShapeSpec small;
    public final ShapeSpec medium;
    public final ShapeSpec large;
    public final ShapeSpec extraLarge;
    public final ShapeSpec button;
    public final ShapeSpec card;
    public final ShapeSpec dialog;

    /**
     * Sizes are small 6, medium 10, large 14, extraLarge 20, button 8, card 10 and dialog 14. Card
     * and dialog repeat medium's and large's sizes through their own create calls.
     */
    public SVShapes() {
        ShapeSpec create = ShapeFactory.create(6);
        ShapeSpec create2 = ShapeFactory.create(10);
        ShapeSpec create3 = ShapeFactory.create(14);
        ShapeSpec create4 = ShapeFactory.create(20);
        ShapeSpec create5 = ShapeFactory.create(8);
        ShapeSpec create6 = ShapeFactory.create(10);
        ShapeSpec create7 = ShapeFactory.create(14);
        this.small = create;
        this.medium = create2;
        this.large = create3;
        this.extraLarge = create4;
        this.button = create5;
        this.card = create6;
        this.dialog = create7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SVShapes)) {
            return false;
        }
        SVShapes sVShapes = (SVShapes) obj;
        return Intrinsics.areEqual(this.small, sVShapes.small) && Intrinsics.areEqual(this.medium, sVShapes.medium) && Intrinsics.areEqual(this.large, sVShapes.large) && Intrinsics.areEqual(this.extraLarge, sVShapes.extraLarge) && Intrinsics.areEqual(this.button, sVShapes.button) && Intrinsics.areEqual(this.card, sVShapes.card) && Intrinsics.areEqual(this.dialog, sVShapes.dialog);
    }

    @Override
    public final int hashCode() {
        // Folds each field in with a multiplier of 31, starting from small. Equal instances hash
        // alike only while ShapeSpec's hashCode agrees with its equals.
        return this.dialog.hashCode() + ((this.card.hashCode() + ((this.button.hashCode() + ((this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + (this.small.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SVShapes(small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", extraLarge=" + this.extraLarge + ", button=" + this.button + ", card=" + this.card + ", dialog=" + this.dialog + ")";
    }
}
