/*
 * Describes one selection handle: which handle it is, its position as a long, its anchor, and
 * whether it shows. equals, hashCode and toString all cover these four fields, so infos with the
 * same values act alike as map keys.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;

public final class SelectionHandleInfo {

    public final Handle handle;

    /**
     * Held as a raw long. Compare, hash and print it only through the Offset helpers.
     */
    public final long position;

    public final SelectionHandleAnchor anchor;

    public final boolean visible;

    public SelectionHandleInfo(Handle handle, long position, SelectionHandleAnchor anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check comes first. Handle and anchor are compared by reference, and
        // position through Offset.
        if (this != other) {
            if (other instanceof SelectionHandleInfo) {
                SelectionHandleInfo other2 = (SelectionHandleInfo) other;
                if (this.handle == other2.handle && Offset.areEqual(this.position, other2.position) && this.anchor == other2.anchor && this.visible == other2.visible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.handle.hashCode();
        // Combines the fields by multiplying by 31 at each step. 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false. Each term uses a field that equals compares.
        return (((((result * 31) + Offset.hashCodeOf(this.position)) * 31) + this.anchor.hashCode()) * 31) + (this.visible ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        Handle selectionHandle = this.handle;
        // Position is printed through Offset rather than as the raw long.
        String positionText = Offset.toText(this.position);
        SelectionHandleAnchor resolvedAnchor = this.anchor;
        boolean isVisible = this.visible;
        StringBuilder sb = new StringBuilder();
        // Output looks like SelectionHandleInfo(handle=..., position=..., anchor=...,
        // visible=true).
        sb.append("SelectionHandleInfo(handle=").append(selectionHandle).append(", position=");
        sb.append(positionText).append(", anchor=").append(resolvedAnchor).append(", visible=");
        sb.append(isVisible).append(")");
        return sb.toString();
    }
}
