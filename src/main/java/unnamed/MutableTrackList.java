/*
 * Raw List extension that adds a copy operation, indexed and whole-list item access, and a
 * listener setter taking a ByteString.
 */
package unnamed;

import java.util.List;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public abstract interface MutableTrackList extends List {
    public abstract MutableTrackList copy();

    public abstract Object getItemAt(int index);

    public abstract List getItems();

    public abstract void setListener(ByteString listener);
}
