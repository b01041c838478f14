/*
 * A message builder over a shaded Tink protobuf message, giving its default instance and cloning
 * through cloneBuilder.
 */
package unnamed;

public final class ProtoBufferWrapper extends MessageBuilder implements ProtoMessageView {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.b getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    public ProtoBufferWrapper(com.google.crypto.tink.shaded.protobuf.b message) {
        super(message);
    }
}
