package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DurationSerializerHelper;
import unnamed.Dispatchers2;
import unnamed.ObjectPolicy;

/**
 * Serializes Dispatchers2 by its long value. Reading goes through DurationSerializerHelper, and
 * the descriptor is shared with that helper so both describe the same shape.
 */
public final class DurationSerializer implements KSerializer {
    public static final DurationSerializer INSTANCE = new DurationSerializer();

    public static final SerialDescriptor descriptor;

    public static final int BYTE_SIZE;

    static {
        ObjectPolicy policy = Dispatchers2.policy;
        descriptor = DurationSerializerHelper.descriptor;
        BYTE_SIZE = 8;
    }

    public long decodeLong(Decoder decoder) {
        ObjectPolicy policy = Dispatchers2.policy;
        return ((Dispatchers2) DurationSerializerHelper.INSTANCE.deserialize(decoder)).value;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        long value = this.decodeLong(decoder);
        return new Dispatchers2(value);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        this.encodeLong(encoder, ((Dispatchers2) value).value);
    }

    public void encodeLong(Encoder encoder, long value) {
        // Writes the form produced by Dispatchers2.wrap, which decodeLong reads back through the
        // helper. Keep both sides in step when changing either.
        encoder.l(Dispatchers2.wrap(value));
    }
}
