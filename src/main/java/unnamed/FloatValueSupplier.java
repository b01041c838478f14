/*
 * Reads an int from the owner's state and returns it as a boxed Float, with kind choosing which
 * field is read.
 */
package unnamed;

public final class FloatValueSupplier implements ComposableContent2 {
    public final int kind;
    public final StateOwner owner;

    public FloatValueSupplier(StateOwner stateOwner, int i) {
        this.kind = i;
        this.owner = stateOwner;
    }

    @Override
    public final Object invoke() {
        int intValue;
        switch (this.kind) {
            case 0:
                // Kind 0 reads primaryValue and any other kind reads secondaryValue; a value of 3
                // comes back as 3.0f.
                intValue = this.owner.state.primaryValue.getIntValue();
                break;
            default:
                intValue = this.owner.state.secondaryValue.getIntValue();
                break;
        }
        return Float.valueOf((float) intValue);
    }
}
