/*
 * Represents a pointer icon identified only by an int type; equality, hashing and the text form
 * all use that type.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerIcon;

public final class PointerIconType implements PointerIcon {
    public final int type;

    public PointerIconType(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        Class cls;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            cls = obj.getClass();
        } else {
            cls = null;
        }
        // Requires this exact class, so null or any object of another class is unequal even if it
        // carries the same type.
        if (!PointerIconType.class.equals(cls)) {
            return false;
        }
        obj.getClass();
        if (this.type == ((PointerIconType) obj).type) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        // Type 3, for example, prints as AndroidPointerIcon(type=3).
        return new StringBuilder("AndroidPointerIcon(type=").append(this.type).append(')').toString();
    }
}
