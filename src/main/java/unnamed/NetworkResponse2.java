/*
 * Mutable record of one fetched response: body bytes, etag, expiry and timestamp, headers,
 * version, URI and a state byte, with no behaviour of its own.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class NetworkResponse2 {
    public byte[] body;
    public String etag;
    public long expiresAt;
    public long timestamp;
    public Map headers;
    public int version;
    public Uri uri;
    public byte state;
}
