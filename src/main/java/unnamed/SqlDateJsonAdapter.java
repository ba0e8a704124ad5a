/*
 * Gson adapter that reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern; the
 * factory offers it only for that exact raw type. SimpleDateFormat keeps mutable state, so each
 * parse and each format holds this adapter's lock.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateJsonAdapter extends com.google.gson.TypeAdapter {
    /**
     * Built with the default locale, so month names are read and written in that locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public static final com.google.gson.TypeAdapterFactory FACTORY = new com.google.gson.TypeAdapterFactory() {
        @Override
        public final com.google.gson.TypeAdapter create(com.google.gson.Gson parser, com.google.gson.reflect.TypeToken type) {
            // Subclasses of Date and all other types get null, which lets Gson look for another
            // adapter.
            if (type.getRawType() == Date.class) {
                return new SqlDateJsonAdapter(0);
            }
            return null;
        }
    };

    private SqlDateJsonAdapter() {}

    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        // Token 9 is the reader's null token.
        if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Text that does not parse becomes a JsonSyntaxException that names the text and the JSON
        // path.
        String next = reader.nextString();
        synchronized (this) {
            TimeZone timeZone = this.format.getTimeZone();
            try {
                try {
                    return new Date(this.format.parse(next).getTime());
                } catch (ParseException e) {
                    throw new JsonSyntaxException("Failed parsing '" + next + "' as SQL Date; at path " + reader.getPreviousPath(), e);
                }
            } finally {
                // The formatter's time zone is put back after every parse, whether the parse
                // succeeds or throws.
                this.format.setTimeZone(timeZone);
            }
        }
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, Object object) throws java.io.IOException {
        Date date = (Date) object;
        if (date == null) {
            // A null date is written as JSON null.
            writer.nullValue();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format(date);
        }
        writer.value(formatted);
    }

    /**
     * The int argument is ignored; construction is the same as with the private no-argument
     * constructor.
     */
    public SqlDateJsonAdapter(int marker) {
        this();
    }
}
