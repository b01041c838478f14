package unnamed;

/**
 * Wraps a serializer so that null is written with encodeNull, and exposes the nullable form of the
 * wrapped descriptor.
 */
public final class NullableSerializer implements Node {
    public final Node serializer;
    public final NullableSerialDescriptor descriptor;

    public NullableSerializer(Node node) {
        this.serializer = node;
        this.descriptor = new NullableSerialDescriptor(node.getDescriptor());
    }

    @Override // unnamed.Node
    public final Object deserialize(ValueReader decoder) {
        // Reads through the wrapped serializer only when isEmpty2 is true. Otherwise it returns
        // null without reading.
        return decoder.isEmpty2() ? decoder.readObject(this.serializer) : null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs the exact class. Equality and hash depend only on the wrapped serializer.
        if (obj == null || NullableSerializer.class != obj.getClass()) {
            return false;
        }
        return ResultKt.isEqual(this.serializer, ((NullableSerializer) obj).serializer);
    }

    @Override // unnamed.Node
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }

    @Override // unnamed.Node
    public final void serialize(Encoder encoder, Object obj) {
        if (obj != null) {
            encoder.encodeSerializableValue(this.serializer, obj);
        }
        else {
            encoder.encodeNull();
        }
    }
}
