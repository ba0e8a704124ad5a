/*
 * Gson adapter that reads any non-null JSON value as text and turns it into a Boolean, and writes
 * a Boolean back as its string form.
 */
package unnamed;

public class BooleanTypeAdapter extends com.google.gson.TypeAdapter {
    @Override
    public final Object read(com.google.gson.stream.JsonReader jsonInput) throws java.io.IOException {
        // JSON null is consumed and yields null. Other text goes to Boolean.valueOf, so only a
        // case-insensitive "true" gives TRUE and "yes" gives FALSE.
        if (jsonInput.peek() != com.google.gson.stream.JsonToken.NULL) {
            return Boolean.valueOf(jsonInput.nextString());
        }
        jsonInput.nextNull();
        return null;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter jsonOutput, Object obj) throws java.io.IOException {
        Boolean bool = (Boolean) obj;
        jsonOutput.value(bool == null ? "null" : bool.toString());
    }
}
