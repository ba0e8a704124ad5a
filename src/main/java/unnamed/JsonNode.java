/*
 * Base class for JSON values: the typed accessors throw unless a subclass overrides them,
 * getAsJsonObject works only on JsonObjectNode, and toString serializes the node through a
 * JsonStreamWriter into a StringBuilder.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonNode {
    /**
     * Throws with the runtime class's simple name, so a failed call shows which node type was
     * asked.
     */
    public int getAsInt() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /**
     * Any node that is not a JsonObjectNode goes to Preconditions.throwIllegalStateConcat with the
     * node and a message prefix.
     */
    public final JsonObjectNode getAsJsonObject() {
        if (this instanceof JsonObjectNode) {
            return (JsonObjectNode)this;
        }
        Preconditions.throwIllegalStateConcat(this, "Not a JSON Object: ");
        return null;
    }

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /**
     * Serializes with writer strictness set to 1 and returns the built text.
     */
    public final String toString() {
        try {
            // lets the compiler accept the IOException handler below
            if (false) {
                throw (IOException) null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            JsonStreamWriter jsonWriter = new JsonStreamWriter(ComposeUiHelpers.createStringWriter(stringBuilder));
            jsonWriter.setStrictness(1);
            ComposeUiHelpers.writeJsonElement(this, jsonWriter);
            return stringBuilder.toString();
        } catch (IOException e) {
            // An IOException from writing is handed to MultiAdapter.throwAssertionError.
            MultiAdapter.throwAssertionError(e);
            return null;
        }
    }
}
