/*
 * kotlinx.serialization serializer that reads a boolean written as a string and writes a boolean
 * value, described as a primitive BOOLEAN kind named BooleanFromString. Decoding catches any
 * Throwable from reading or parsing, wraps it in a FailureResult and maps that to null. The class
 * holds no state, so the shared INSTANCE and static descriptor serve every use.
 */
package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FailureResult;
import unnamed.StringUtils;

public final class BooleanFromStringSerializer implements KSerializer {

    @NotNull
    public static final BooleanFromStringSerializer INSTANCE = new BooleanFromStringSerializer();

    @NotNull
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("BooleanFromString", PrimitiveKind.BOOLEAN.INSTANCE);

    /**
     * A null value writes nothing to the encoder. A non-null value is written with encodeBoolean,
     * not as a string.
     */
    public void encodeValue(@NotNull Encoder encoder, @Nullable Boolean bool) {
        if (bool != null) {
            encoder.encodeBoolean(bool.booleanValue());
        }
    }

    // A string that does not parse as a boolean decodes as null.
    @Override
    @Nullable
    public Boolean deserialize(@NotNull Decoder decoder) {
        Object parsed;
        try {
            parsed = StringUtils.parseBooleanStrict(decoder.decodeString());
        } catch (Throwable th) {
            // Failures from decodeString land here as well as parsing failures, so a value that
            // cannot be read as a string also yields null.
            parsed = new FailureResult(th);
        }
        return (Boolean) (parsed instanceof FailureResult ? null : parsed);
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public /* bridge */ /* synthetic */ void serialize(Encoder encoder, Object obj) {
        // Bridge from the untyped KSerializer signature. The cast expects the caller to pass a
        // Boolean or null.
        encodeValue(encoder, (Boolean) obj);
    }
}
