package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSubList extends ListBase implements RandomAccess {
    public final ListBase list;
    public final int fromIndex;
    public final int size;

    public ListSubList(ListBase list, int fromIndex, int toIndex) {
        super(0);
        this.list = list;
        this.fromIndex = fromIndex;
        IndexChecks.checkRange(fromIndex, toIndex, list.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkIndex(index, this.size);
        return this.list.get(this.fromIndex + index);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        IndexChecks.checkRange(fromIndex, toIndex, this.size);
        ListBase parent = this.list;
        int offset = this.fromIndex;
        return new ListSubList(parent, fromIndex + offset, offset + toIndex);
    }
}
