/*
 * Decoder input for a single JSON primitive. The constructor pushes the single tag "primitive", so
 * each element lookup resolves to the wrapped element.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;

public final class JsonPrimitiveDecoder extends JsonNodeEncoder {

    public final JsonElement value;

    public JsonPrimitiveDecoder(JsonFormat json, JsonElement jsonElement, String discriminator) {
        super(json, discriminator);
        jsonElement.getClass();
        this.value = jsonElement;
        tagStack.add("primitive");
    }

    /**
     * Matches by reference against the literal pushed in the constructor. Any other tag goes to
     * the argument error helper.
     */
    @Override
    public final JsonElement elementForTag(String tag) {
        tag.getClass();
        if (tag == "primitive") {
            return this.value;
        }
        ErrorUtils.throwIllegalArgumentMessage("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final JsonElement rootElement() {
        return this.value;
    }

    /**
     * Always reports index 0, the only slot this input has.
     */
    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return 0;
    }

    /**
     * Same as the main constructor, but with no discriminator.
     */
    public JsonPrimitiveDecoder(JsonFormat json, JsonElement jsonElement) {
        this(json, jsonElement, (String) null);
    }
}
