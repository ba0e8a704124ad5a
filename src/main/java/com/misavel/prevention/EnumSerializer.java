/*
 * Serializes enum constants as plain ints for kotlinx.serialization. On encode, toValue maps a
 * constant to its number, and on decode, fromValue maps the number back. Subclasses supply the
 * descriptor name and both functions, which must be inverses for values to round-trip.
 */
package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.PrimitiveKind;

public abstract class EnumSerializer implements KSerializer {
    public final Function1 toValue;
    public final Function1 fromValue;
    public final SerialDescriptor descriptor;

    public EnumSerializer(String descriptorName, Function1 toValue, Function1 fromValue) {
        descriptorName.getClass();
        toValue.getClass();
        fromValue.getClass();
        this.toValue = toValue;
        this.fromValue = fromValue;
        this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor(descriptorName, PrimitiveKind.INT.INSTANCE);
    }

    public void encodeEnum(Encoder encoder, Enum enumValue) {
        encoder.getClass();
        enumValue.getClass();
        // Example: if toValue gives 3 for a constant, the encoder writes the int 3, and decoding 3
        // returns fromValue(3).
        encoder.encodeInt(((Number) toValue.invoke(enumValue)).intValue());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeEnum(encoder, (Enum) value);
    }

    @Override
    public Enum deserialize(Decoder decoder) {
        decoder.getClass();
        int value = decoder.decodeInt();
        // Whatever fromValue returns for an int is cast to Enum; a non-enum result fails with
        // ClassCastException.
        return (Enum) fromValue.invoke(value);
    }
}
