package unnamed;

public final class SelectionHandleInfo {

    public final SelectionHandle handle;

    public final long position;

    public final ResolvedAnchor anchor;

    public final boolean visible;

    public SelectionHandleInfo(SelectionHandle handle, long position, ResolvedAnchor anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check comes first. Handle and anchor are compared by reference, and
        // position through PackedOffset.
        if (this != other) {
            if (other instanceof SelectionHandleInfo) {
                SelectionHandleInfo other2 = (SelectionHandleInfo) other;
                if (this.handle == other2.handle && PackedOffset.areEqual(this.position, other2.position) && this.anchor == other2.anchor && this.visible == other2.visible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Handle and anchor must be non-null here, even though equals accepts null. 1231 and 1237
        // are the values Boolean.hashCode gives for true and false.
        int result = this.handle.hashCode();
        return (((((result * 31) + PackedOffset.hashCodeOf(this.position)) * 31) + this.anchor.hashCode()) * 31) + (this.visible ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        SelectionHandle selectionHandle = this.handle;
        // Position is printed through PackedOffset rather than as the raw long.
        String positionText = PackedOffset.toText(this.position);
        ResolvedAnchor resolvedAnchor = this.anchor;
        boolean isVisible = this.visible;
        StringBuilder sb = new StringBuilder();
        sb.append("SelectionHandleInfo(handle=").append(selectionHandle).append(", position=");
        sb.append(positionText).append(", anchor=").append(resolvedAnchor).append(", visible=");
        sb.append(isVisible).append(")");
        return sb.toString();
    }
}
