/*
 * Converts a kotlin.time.Instant to and from a single string for kotlinx.serialization. serialize
 * writes the instant's toString text, and deserialize reads a string and parses it back through
 * Instant.Companion. One shared INSTANCE and one primitive STRING descriptor are created once in
 * the static initializer. The serializer keeps no other state.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class InstantSerializer implements KSerializer {
    public static final InstantSerializer INSTANCE;
    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor DESCRIPTOR;

    static {
        InstantSerializer instantSerializer = new InstantSerializer();
        INSTANCE = instantSerializer;
        // The descriptor marks the value as a primitive string named kotlin.time.Instant, so
        // formats store it as plain text.
        DESCRIPTOR = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.time.Instant", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public final Object deserialize(Decoder jsonElement) {
        kotlin.time.Instant.Companion companion = kotlin.time.Instant.Companion;
        String value = jsonElement.decodeString();
        // Acts as a null check and throws NullPointerException if the decoder yields null, before
        // parse is reached.
        value.getClass();
        return companion.parse(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast throws ClassCastException for any object that is not an Instant; the getClass
        // calls that follow reject a null encoder or value.
        kotlin.time.Instant value = (kotlin.time.Instant) obj;
        encoder.getClass();
        value.getClass();
        encoder.encodeString(value.toString());
    }
}
