/*
 * Gson adapter between java.net.URI and a JSON string. JSON null and the literal text "null" both
 * read as null, and malformed text raises JsonIOException. A null URI is written as JSON null.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.net.URI;
import java.net.URISyntaxException;

public class UriTypeAdapter extends com.google.gson.TypeAdapter {
    @Override
    public final Object read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        // Token 9 marks a JSON null.
        if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            try {
                String string = jsonReader.nextString();
                return string.equals("null") ? null : new URI(string);
            }
            catch (URISyntaxException e) {
                throw new JsonIOException(e);
            }
        }
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter jsonWriter, Object value) throws java.io.IOException {
        URI uri = (URI) value;
        // toASCIIString escapes non-ASCII characters, so the written text can differ from the text
        // that was read.
        String string = uri == null ? null : uri.toASCIIString();
        jsonWriter.value(string);
    }
}
