/*
 * Wraps another serializer so that null values can be written and read. serialize writes a
 * not-null mark followed by the value, or a null marker. deserialize reads the same mark to decide
 * between the two. The descriptor wraps the inner serializer's descriptor, and equality follows
 * the wrapped serializer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.SerialDescriptorForNullable;

public final class NullableSerializer implements KSerializer {
    public final KSerializer serializer;
    public final SerialDescriptorForNullable descriptor;

    public NullableSerializer(KSerializer node) {
        this.serializer = node;
        this.descriptor = new SerialDescriptorForNullable(node.getDescriptor());
    }

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        // Reads through the wrapped serializer only when decodeNotNullMark is true. Otherwise it
        // consumes the null with decodeNull and returns null.
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(this.serializer) : decoder.decodeNull();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, not a subclass, and then compares the wrapped serializers.
        // hashCode uses the same serializer, so the two stay consistent.
        if (obj == null || NullableSerializer.class != obj.getClass()) {
            return false;
        }
        return Intrinsics.areEqual(this.serializer, ((NullableSerializer) obj).serializer);
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }

    @Override // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, Object obj) {
        if (obj != null) {
            // The mark must come before the value, because deserialize reads it first to decide
            // whether any value follows.
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue(this.serializer, obj);
        }
        else {
            encoder.encodeNull();
        }
    }
}
