/*
 * Deserializes an age from either a bare JSON primitive or an object's "age" member, turning the
 * resulting string into a value with AgeValues.of. Serialization writes the value's toString as a
 * JSON string.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class AgeStringSerializer implements KSerializer {
    public static final AgeStringSerializer INSTANCE = new AgeStringSerializer();

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        String str;
        try {
            // The decoder must be a wl6. A failing cast here is caught below like any other error.
            JsonElement jsonElementDecodeJsonElement = ((wl6) decoder).k();
            if (jsonElementDecodeJsonElement instanceof JsonPrimitive) {
                str = ((JsonPrimitive) jsonElementDecodeJsonElement).getContent();
            } else if (jsonElementDecodeJsonElement instanceof JsonObject) {
                JsonElement jsonElement = (JsonElement) ((JsonObject) jsonElementDecodeJsonElement).get("age");
                // A missing "age" key yields null, which is passed to AgeValues.of as is.
                str = jsonElement != null ? JsonElements.asJsonPrimitive(jsonElement).getContent() : null;
            } else {
                // Arrays and any other element kinds map to the empty string.
                str = "";
            }
            return AgeValues.of(str);
        } catch (Exception e) {
            e.getMessage();
            return AgeValues.of("");
        }
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        // Described as a string primitive named JsonElement, matching serialize's use of
        // encodeString.
        return Objects2.primitiveDescriptor("JsonElement", SerialKinds.STRING);
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        JsonNode jsonNode = (JsonNode) obj;
        // Both getClass calls throw NullPointerException on a null encoder or value before
        // anything is encoded.
        encoder.getClass();
        jsonNode.getClass();
        encoder.encodeString(jsonNode.toString());
    }
}
