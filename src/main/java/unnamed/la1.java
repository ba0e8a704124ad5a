/*
 * A kotlinx.serialization serializer for Boolean values, with a primitive descriptor named
 * "kotlin.Boolean", shared through a single static instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class la1 implements KSerializer {
    public static final la1 instance = new la1();
    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor descriptor = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.Boolean", kotlinx.serialization.descriptors.PrimitiveKind.BOOLEAN.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        return Boolean.valueOf(decoder.decodeBoolean());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Unboxing means a null value throws NullPointerException, and a non-Boolean value throws
        // ClassCastException before anything is encoded.
        encoder.encodeBoolean(((Boolean) obj).booleanValue());
    }
}
