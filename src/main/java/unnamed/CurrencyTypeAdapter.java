/*
 * Gson adapter that reads a JSON string as a java.util.Currency through Currency.getInstance and
 * writes a Currency back as its currency code.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.util.Currency;

public class CurrencyTypeAdapter extends com.google.gson.TypeAdapter {
    @Override
    public final Object read(final com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        String nextString = reader.nextString();
        try {
            Currency result = Currency.getInstance(nextString);
            return result;
        }
        catch (IllegalArgumentException e) {
            StringBuilder stringBuilder = new StringBuilder("Failed parsing '");
            stringBuilder.append(nextString);
            stringBuilder.append("' as Currency; at path ");
            stringBuilder.append(reader.getPreviousPath());
            throw new JsonSyntaxException(stringBuilder.toString(), e);
        }
    }

    @Override
    public final void write(final com.google.gson.stream.JsonWriter writer, final Object value) throws java.io.IOException {
        // value must be a non-null Currency, because it is cast and dereferenced directly.
        writer.value(((Currency) value).getCurrencyCode());
    }
}
