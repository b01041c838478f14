/*
 * Provides three no-argument actions on one SelectionState, chosen by variant: 0 reports whether
 * the state is unlocked, 1 selects the whole current text, and any other value runs the optional
 * onFinish callback.
 */
package unnamed;

public final class SelectionUpdateAction implements ComposableContent2 {
    public final int variant;
    public final SelectionState state;

    public SelectionUpdateAction(SelectionState selectionState, int variant) {
        this.variant = variant;
        this.state = selectionState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(!this.state.locked);
            case 1:
                SelectionState current = this.state;
                // Packs the range 0 to the text length, so a 12-character text selects 0 to 12.
                TextValue selected = SelectionState.select(current.currentValue().annotated, RangeCodec.pack(0, current.currentValue().annotated.text.length()));
                // The listener gets the new value before pendingSelection and value are updated
                // locally.
                current.onValueChange.invoke(selected);
                long selection = selected.selection;
                current.pendingSelection = new TextDefaults(selection);
                current.value = TextValue.copy(current.value, null, selection, 5);
                // refresh(true) runs only after pendingSelection and value both hold the new
                // selection.
                current.refresh(true);
                return UnitValue.INSTANCE;
            default:
                ComposableContent2 callback = this.state.onFinish;
                // A null onFinish is skipped, and unit is still returned.
                if (callback != null) {
                    callback.invoke();
                }
                return UnitValue.INSTANCE;
        }
    }
}
