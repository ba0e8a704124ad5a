/*
 * Contract for reading one value from an Android JsonReader; reading may throw IOException.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonValueReader {
    Object readValue(JsonReader jsonReader) throws IOException;
}
