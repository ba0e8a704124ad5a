/*
 * Serializer for UnsignedShort as an inline kotlin.UShort over a short. The stored short passes
 * through unchanged in both directions, so a UShort of 65535 travels as -1.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.InlineClassDescriptorKt;
import kotlinx.serialization.internal.ShortSerializer;

public final class UShortSerializer implements KSerializer {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    /**
     * The descriptor wraps the short descriptor under the name kotlin.UShort, so formats encode
     * the value as an inline short.
     */
    public static final SerialDescriptor descriptor = InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UShort", ShortSerializer.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        short value = decoder.decodeInline(descriptor).decodeShort();
        return new UnsignedShort(value);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        short s = ((UnsignedShort) obj).value;
        encoder.encodeInline(descriptor).encodeShort(s);
    }
}
