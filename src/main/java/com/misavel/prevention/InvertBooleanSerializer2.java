/*
 * Kotlinx serializer that stores a boolean negated: true is encoded as false and false as true.
 * Decoding negates the value again, so anything written and read back through this serializer
 * comes back unchanged.
 */
package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class InvertBooleanSerializer2 implements KSerializer {
    public static final InvertBooleanSerializer2 INSTANCE = new InvertBooleanSerializer2();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("InvertBoolean", PrimitiveKind.BOOLEAN.INSTANCE);
    public static final int $stable;

    static {
        $stable = 8;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void encodeInverted(Encoder encoder, boolean value) {
        encoder.getClass();
        encoder.encodeBoolean(!value);
    }

    @Override
    public Boolean deserialize(Decoder decoder) {
        decoder.getClass();
        return !decoder.decodeBoolean();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The Object is unboxed to boolean, so a null value throws NullPointerException and a
        // value of another type throws ClassCastException.
        encodeInverted(encoder, (Boolean)value);
    }
}
