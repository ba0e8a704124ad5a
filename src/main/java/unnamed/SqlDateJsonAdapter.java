package unnamed;

import com.google.gson.JsonSyntaxException;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateJsonAdapter extends JsonTypeAdapter {
    /**
     * Pattern is abbreviated month, day, comma, four-digit year. Month names follow the default
     * locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
        @Override
        public final JsonTypeAdapter create(ResourceParser parser, TypeDescriptor type) {
            // Handles only java.sql.Date. Returning null leaves other types to other factories.
            if (type.rawType == Date.class) {
                return new SqlDateJsonAdapter(0);
            }
            return null;
        }
    };

    private SqlDateJsonAdapter() {}

    @Override
    public final Object read(JsonInput reader) {
        // Token 9 is the reader's null token.
        if (reader.peekToken() == 9) {
            reader.nextNull();
            return null;
        }
        String next = reader.nextString();
        // SimpleDateFormat holds mutable state, so parse and format both lock on this adapter.
        synchronized (this) {
            TimeZone timeZone = this.format.getTimeZone();
            try {
                try {
                    return new Date(this.format.parse(next).getTime());
                } catch (ParseException e) {
                    throw new JsonSyntaxException("Failed parsing '" + next + "' as SQL Date; at path " + reader.getPath(true), e);
                }
            } finally {
                // Restores the time zone even if parsing throws, so a failed parse cannot leave
                // the zone changed.
                this.format.setTimeZone(timeZone);
            }
        }
    }

    @Override
    public final void write(JsonOutput writer, Object object) {
        Date date = (Date) object;
        // A null date is written as JSON null.
        if (date == null) {
            writer.writeNull();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format(date);
        }
        writer.writeValue(formatted);
    }

    public SqlDateJsonAdapter(int marker) {
        this();
    }
}
