/*
 * Looks up strings in a two-level map: the outer map is keyed by a Uri's string form and holds
 * inner maps keyed by key.
 */
package unnamed;

import android.net.Uri;
import java.util.Map;

public final class UriKeyedCache {
    public final Map cache;

    public UriKeyedCache(Map cache) {
        this.cache = cache;
    }

    public final String lookupValue(Uri uri, String key) {
        Map values;
        // A null uri, or no entry for it, gives null without touching the inner map.
        if (uri != null) {
            values = (Map) cache.get(uri.toString());
        } else {
            values = null;
        }
        if (values == null) {
            return null;
        }
        // String.concat throws NullPointerException when key is null.
        return (String) values.get("".concat(key));
    }
}
