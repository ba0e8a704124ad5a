/*
 * Entry point for JSON conversion, carrying a configuration, a serializers module and an encoder
 * context. decodeJsonElement picks a tree decoder by the shape of an already-parsed element.
 * decodeFromString parses text through a lexer and requires the input to end after one value.
 * encodeToString writes into a char buffer borrowed from CharArrayPool and releases the chunk in a
 * finally block. Default is a shared instance built with DefaultModules.EMPTY as its module.
 */
package unnamed;

import java.util.Objects;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import androidx.compose.runtime.State;
import kotlinx.serialization.json.internal.CharArrayPool;

public abstract class JsonFormat {
    public static final DefaultJsonFormat Default = new DefaultJsonFormat(new JsonFormatConfig(
            false,
            false,
            false,
            false,
            true,
            "    ",
            "type",
            true,
            JsonTypeMode.POLYMORPHIC,
            true
    ), DefaultModules.EMPTY);
    public final JsonFormatConfig configuration;
    public final JsonType serializersModule;
    public final EventContext encoder;

    public JsonFormat(JsonFormatConfig configuration, JsonType serializersModule) {
        this.configuration = configuration;
        this.serializersModule = serializersModule;
        // The encoder context is created per instance, so separate JsonFormat objects do not share
        // it.
        this.encoder = new EventContext((byte) 1);
    }

    public final Object decodeJsonElement(DeserializationFunction deserializationFunction, JsonElement jsonElement) {
        Objects.requireNonNull(deserializationFunction);
        Objects.requireNonNull(jsonElement);

        JsonDecoderBase decoder;
        // Objects and arrays get their own decoders. Anything else must be a literal or JsonNull,
        // and both of those go to PrimitiveTreeDecoder.
        if (jsonElement instanceof JsonObject) {
            decoder = new ObjectTreeDecoder(this, (JsonObject) jsonElement, null, 12);
        } else if (jsonElement instanceof JsonArray) {
            decoder = new ArrayTreeDecoder(this, (JsonArray) jsonElement);
        } else {
            // Any other JsonElement subtype stops here through Failures.fail, and the method
            // returns null only if that call comes back.
            if (!(jsonElement instanceof JsonLiteralValue) && !jsonElement.equals(JsonNull.INSTANCE)) {
                Failures.fail();
                return null;
            }
            decoder = new PrimitiveTreeDecoder(this, (JsonPrimitive) jsonElement);
        }
        return decoder.decode(deserializationFunction);
    }

    public final Object decodeFromString(String string, DeserializationFunction loader) {
        Objects.requireNonNull(loader);
        Objects.requireNonNull(string);

        // The lexer covers the whole string, and decoding starts in OBJ mode with the loader's
        // descriptor.
        JsonTokenReader lexer = ArrayUtils.createLexer(this, string);
        SerialDescriptor descriptor = loader.getDescriptor();
        EncodingMode mode = EncodingMode.OBJ;

        PolymorphicDecoder decoder
                = new PolymorphicDecoder(this, mode, lexer, descriptor, null);

        Object result = decoder.decode(loader);

        // token 10 marks the end of input
        if (lexer.consumeNextToken() != 10) {
            // Any trailing non-EOF token fails here, and the message shows the character just
            // before the lexer's position. The throw after it only runs if fail returns normally.
            JsonTokenReader.fail(lexer, "Expected EOF after parsing, but had " +
                    ((String) lexer.source).charAt(lexer.position - 1) + " instead", 0, null, 6);
            throw null;
        }
        return result;
    }

    public final String encodeToString(JsonSerializer serializer, Object value) {
        Objects.requireNonNull(serializer);
        ByteChunk result = new ByteChunk((byte) 3);
        CharArrayPool pool = CharArrayPool.INSTANCE;
        char[] buffer;
        // reuse a pooled char array when one is available
        synchronized (pool) {
            ArrayQueue arrays = pool.arrays;
            boolean empty = arrays.isEmpty();
            buffer = null;
            // removeLast takes the most recently stored array. totalChars drops by that array's
            // length, so the pool's count covers only the arrays it still holds.
            char[] pooled = (char[]) (empty ? null : arrays.removeLast());
            if (pooled != null) {
                pool.totalChars -= pooled.length;
                buffer = pooled;
            }
        }
        // When the pool is empty, a new 128-char array is allocated instead.
        result.buffer = buffer == null ? new char[128] : buffer;
        try {
            EncodingMode mode = EncodingMode.OBJ;
            // One encoder slot is created for each EncodingMode entry and passed to the encoder.
            State[] encoders = new State[EncodingMode.entries.count()];
            // Only the prettyPrint flag of the configuration decides which writer is used.
            JsonWriter writer = configuration.prettyPrint
                    ? new PrettyJsonWriter(result, this)
                    : new JsonWriter(result);

            ObjectEncoder encoder = new ObjectEncoder(writer, this, mode, encoders);
            encoder.encode(serializer, value);
            // The string is taken before release runs in the finally block. Release also runs when
            // encoding throws, so the chunk is released on every path.
            return result.toString();
        } finally {
            result.release();
        }
    }
}
