/*
 * Gson adapter that reads and writes numbers as floats, mapping JSON null to Java null in both
 * directions.
 */
package unnamed;

public class FloatTypeAdapter extends com.google.gson.TypeAdapter {
    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            return (float)reader.nextDouble();
        }
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, Object value) throws java.io.IOException {
        Number n = (Number)value;
        if (n == null) {
            writer.nullValue();
        } else {
            // Non-Float numbers are narrowed first, so an Integer 3 is written as 3.0.
            writer.value(n instanceof Float ? n : n.floatValue());
        }
    }
}
