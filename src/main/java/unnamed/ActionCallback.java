package unnamed;

public final class ActionCallback implements ComposableContent2 {
    public final int variant;
    public final ViewAdapter adapter;

    public ActionCallback(ViewAdapter viewAdapter, int variant) {
        this.variant = variant;
        this.adapter = viewAdapter;
    }

    @Override
    public final Object invoke() {
        // Variant 0 stops the adapter and any other value cancels it. Both paths return the unit
        // value.
        switch (this.variant) {
            case 0:
                this.adapter.onStop();
                return UnitValue.INSTANCE;
            default:
                this.adapter.onCancel();
                return UnitValue.INSTANCE;
        }
    }
}
