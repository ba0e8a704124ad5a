/*
 * Serializes kotlin.time.Duration by delegating both directions to the library's built-in Duration
 * serializer. At each boundary, t84 converts between the Duration object and its long form.
 */
package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.time.Duration;
import unnamed.t84;

public final class DurationSerializer implements KSerializer<Duration> {
    public static final DurationSerializer INSTANCE = new DurationSerializer();

    public static final SerialDescriptor descriptor;

    public static final int BYTE_SIZE;

    static {
        Duration.Companion policy = Duration.Companion;
        // Reusing the built-in descriptor keeps the declared shape identical to the delegate's,
        // which matches the delegated encoding and decoding.
        descriptor = BuiltinSerializersKt.serializer(Duration.Companion).getDescriptor();
        BYTE_SIZE = 8;
    }

    public long decodeLong(Decoder decoder) {
        Duration.Companion policy = Duration.Companion;
        return t84.unbox(BuiltinSerializersKt.serializer(Duration.Companion).deserialize(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Duration deserialize(Decoder decoder) {
        // Both deserialize and serialize route through the long-based helpers, so decodeLong and
        // encodeLong hold the only read and write calls to the delegate.
        long value = this.decodeLong(decoder);
        return t84.box(value);
    }

    @Override
    public void serialize(Encoder encoder, Duration value) {
        this.encodeLong(encoder, t84.unbox(value));
    }

    public void encodeLong(Encoder encoder, long value) {
        BuiltinSerializersKt.serializer(Duration.Companion).serialize(encoder, t84.box(value));
    }
}
