package unnamed;

import com.google.gson.JsonSyntaxException;

import java.util.Currency;

public class CurrencyTypeAdapter extends JsonValueAdapter {
    @Override
    public final Object readValue(final JsonInput reader) {
        String nextString = reader.nextString();
        try {
            Currency result = Currency.getInstance(nextString);
            return result;
        }
        catch (IllegalArgumentException e) {
            StringBuilder stringBuilder = new StringBuilder("Failed parsing '");
            stringBuilder.append(nextString);
            stringBuilder.append("' as Currency; at path ");
            stringBuilder.append(reader.getPath(true));
            throw new JsonSyntaxException(stringBuilder.toString(), e);
        }
    }

    @Override
    public final void writeValue(final JsonOutput writer, final Object value) {
        writer.writeString(((Currency) value).getCurrencyCode());
    }
}
