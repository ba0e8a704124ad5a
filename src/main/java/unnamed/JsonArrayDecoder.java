/*
 * Decodes a JSON array element by element. Each index is used as a string tag, which getTagElement
 * parses back to look the element up.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

public final class JsonArrayDecoder extends TreeDecoder {
    public final JsonArray array;
    public final int size;
    public int index;

    public JsonArrayDecoder(kotlinx.serialization.json.Json json, JsonArray jsonArray) {
        super(json, null);
        this.array = jsonArray;
        this.size = jsonArray.size();
        // Starting at -1 makes the first decodeElementIndex call return 0.
        this.index = -1;
    }

    @Override
    public final JsonElement currentElement() {
        return this.array;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        int i = this.index;
        // Returns -1 once the last index has been handed out. For three elements the calls give 0,
        // 1, 2, then -1, and an empty array gives -1 at once.
        if (i >= this.size - 1) {
            return -1;
        }
        int i2 = i + 1;
        this.index = i2;
        return i2;
    }

    @Override
    public final JsonElement getTagElement(String str) {
        str.getClass();
        // A non-numeric tag throws NumberFormatException.
        return this.array.get(Integer.parseInt(str));
    }

    @Override
    public final String getTag(SerialDescriptor serialDescriptor, int i) {
        serialDescriptor.getClass();
        return String.valueOf(i);
    }
}
