/*
 * kotlinx.serialization serializer that flips a boolean. Decoding reads a string, turns it into a
 * boolean with StringUtils.toBoolean and negates it. Encoding writes the negated value as a plain
 * boolean.
 */
package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.FailureResult;
import unnamed.StringUtils;

public final class InvertBooleanSerializer implements KSerializer<Boolean> {
    public static final InvertBooleanSerializer INSTANCE = new InvertBooleanSerializer();
    public static final int VERSION = 8;
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("InvertBooleanFromString", PrimitiveKind.BOOLEAN.INSTANCE);

    @Override
    public Boolean deserialize(Decoder decoder) {
        Object result;
        decoder.getClass();
        try {
            // Any failure while decoding or converting yields null instead of an exception.
            result = Boolean.valueOf(!StringUtils.toBoolean(decoder.decodeString()));
        } catch (Throwable th) {
            result = new FailureResult(th);
        }
        return (Boolean) (result instanceof FailureResult ? null : result);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Boolean bool) {
        encoder.getClass();
        // A null value writes nothing.
        if (bool != null) {
            encoder.encodeBoolean(!bool.booleanValue());
        }
    }
}
