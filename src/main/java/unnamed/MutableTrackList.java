package unnamed;

import java.util.List;

/**
 * A List that can also be copied and given a listener.
 */
public abstract interface MutableTrackList extends List {
    public abstract MutableTrackList copy();

    public abstract Object getItemAt(int index);

    public abstract List getItems();

    public abstract void setListener(ByteChunk listener);
}
