/*
 * Read-only view of a contiguous range of another list that shifts each index by fromIndex rather
 * than copying elements.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class ListSubList extends AbstractList implements RandomAccess {
    public final AbstractList list;
    public final int fromIndex;
    public final int size;

    public ListSubList(AbstractList list, int fromIndex, int toIndex) {
        super();
        this.list = list;
        this.fromIndex = fromIndex;
        // An invalid range, such as fromIndex 3 with toIndex 2, fails here before size is set.
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, list.size());
        // Size is fixed at construction and does not follow later changes to the parent list.
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int index) {
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, this.size);
        return this.list.get(this.fromIndex + index);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, this.size);
        AbstractList parent = this.list;
        int offset = this.fromIndex;
        // Nested views point back at the root list with offsets added: for a view starting at 5,
        // subList(1, 3) covers parent indexes 6 up to 8, exclusive.
        return new ListSubList(parent, fromIndex + offset, offset + toIndex);
    }
}
