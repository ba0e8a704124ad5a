/*
 * kotlinx serializer that declares a STRING primitive. It decodes text into an Integer and writes
 * an Integer back with encodeInt.
 */
package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.FailureResult;

/** Reads an integer from a string; a string that is not a number gives {@code null}. */
public final class IntFromStringSerializer implements KSerializer {

    public static final IntFromStringSerializer instance = new IntFromStringSerializer();
    public static final SerialDescriptor DESCRIPTOR =
            SerialDescriptorsKt.PrimitiveSerialDescriptor("IntFromString", PrimitiveKind.STRING.INSTANCE);
    public static final int CACHE_SIZE = 8;

    @Override
    public Integer deserialize(Decoder decoder) {
        Object result;
        try {
            // Any throwable from decoding or parsing, e.g. "12a" or "9999999999", is caught and
            // kept as a FailureResult marker instead of propagating.
            result = Integer.parseInt(decoder.decodeString());
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        // The marker becomes null, so the cast only ever sees a parsed Integer.
        return (Integer) (result instanceof FailureResult ? null : result);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeInt(encoder, (Integer) value);
    }

    public void encodeInt(Encoder encoder, Integer value) {
        // A null value writes nothing to the encoder.
        if (value != null) {
            encoder.encodeInt(value);
        }
    }
}
