/*
 * Copies a SourceProto into a new SnapshotProto: first the version, then each source entry's key
 * string, timestamp, payload and priority, in source order. An empty entry list yields a snapshot
 * that carries only the version.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.List;

public abstract class ProtoMapper {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Charset.forName("UTF-8");
    }

    public static SnapshotProto toSnapshot(SourceProto sourceProto) {
        ProtoBuilder r = SnapshotProto.newBuilder();
        int version = sourceProto.getVersion();
        // copyOnWrite runs before each setter so the builder changes its own instance, not one
        // already shared with a built message.
        r.copyOnWrite();
        SnapshotProto.setVersion((SnapshotProto) r.instance, version);
        for (SourceEntry sourceEntry : (List<SourceEntry>) sourceProto.getEntries()) {
            ProtoBuilder e = EntryProto.newBuilder();
            // The key is unwrapped to its string value before it is stored.
            String key = sourceEntry.getKey().getValue();
            e.copyOnWrite();
            EntryProto.setKey((EntryProto) e.instance, key);
            EntryTimestamp timestamp = sourceEntry.getTimestamp();
            e.copyOnWrite();
            EntryProto.setTimestamp((EntryProto) e.instance, timestamp);
            EntryPayload payload = sourceEntry.getPayload();
            e.copyOnWrite();
            EntryProto.setPayload((EntryProto) e.instance, payload);
            int priority = sourceEntry.getPriority();
            e.copyOnWrite();
            EntryProto.setPriority((EntryProto) e.instance, priority);
            EntryProto entry = (EntryProto) e.build();
            r.copyOnWrite();
            SnapshotProto.addEntries((SnapshotProto) r.instance, entry);
        }
        return (SnapshotProto) r.build();
    }
}
