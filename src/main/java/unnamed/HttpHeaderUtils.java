/*
 * Decides whether an HTTP response carries a message body from the request method, status code,
 * Content-Length and Transfer-Encoding. The static block also runs TokenSets.encode on two
 * delimiter sets when the class loads.
 */
package unnamed;

public abstract class HttpHeaderUtils {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        ByteString empty = ByteString.EMPTY;
        TokenSets.encode("\"\\");
        TokenSets.encode("\t ,=");
    }

    public static final boolean hasBody(Response response) {
        // HEAD responses never have a body. For every other method, only the status check below
        // can return false.
        if (!Objects2.equal(response.request.method, "HEAD")) {
            int responseCode = response.code;
            // Informational, 204 and 304 responses carry a body only with a known length or chunked encoding.
            if (((responseCode >= 100 && responseCode < 200) || responseCode == 204 || responseCode == 304) && ContentLengths.contentLength(response) == -1L) {
                String transferEncoding = response.headers.get("Transfer-Encoding");
                // equalsIgnoreCase returns false for a null header, so a 304 with neither length
                // nor Transfer-Encoding has no body. Sent chunked, it has one.
                if (!"chunked".equalsIgnoreCase(transferEncoding)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
