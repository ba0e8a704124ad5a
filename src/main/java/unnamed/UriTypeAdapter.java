package unnamed;

import com.google.gson.JsonIOException;

import java.net.URI;
import java.net.URISyntaxException;

public class UriTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonInput jsonReader) {
        // Token 9 marks a JSON null.
        if (jsonReader.peekToken() == 9) {
            jsonReader.nextNull();
            return null;
        } else {
            try {
                String string = jsonReader.nextString();
                return string.equals("null") ? null : new URI(string);
            }
            catch (URISyntaxException e) {
                // Malformed URI text surfaces as JsonIOException wrapping the syntax error.
                throw new JsonIOException(e);
            }
        }
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object value) {
        URI uri = (URI) value;
        // A null URI is written as a null string. toASCIIString escapes non-ASCII characters.
        String string = uri == null ? null : uri.toASCIIString();
        jsonWriter.writeString(string);
    }
}
