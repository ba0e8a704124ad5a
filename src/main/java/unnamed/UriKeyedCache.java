package unnamed;

import android.net.Uri;

public final class UriKeyedCache {
    public final KeyValueMap cache;

    public UriKeyedCache(KeyValueMap cache) {
        this.cache = cache;
    }

    /**
     * The lookup goes by the uri string, then by key. A null uri or an unknown uri yields null.
     */
    public final String lookupValue(Uri uri, String key) {
        KeyValueMap values;
        if (uri != null) {
            values = (KeyValueMap) cache.get(uri.toString());
        } else {
            values = null;
        }
        if (values == null) {
            return null;
        }
        return (String) values.get("".concat(key));
    }
}
