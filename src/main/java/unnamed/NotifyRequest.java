/*
 * Value type that holds only a URL. Headers are always the empty map, so equality and hashing
 * depend on the URL alone.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class NotifyRequest {
    public final String url;

    public NotifyRequest(String url) {
        Map headers = Collections.EMPTY_MAP;
        // A null url throws NullPointerException here, before anything is stored.
        url.getClass();
        headers.getClass();
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotifyRequest)) {
            return false;
        }
        NotifyRequest notifyRequest = (NotifyRequest) obj;
        return Objects2.areEqual(this.url, notifyRequest.url) && Objects2.areEqual(Collections.EMPTY_MAP, Collections.EMPTY_MAP);
    }

    @Override
    public final int hashCode() {
        // The empty map hashes to 0, so the result is 31 times the URL's hash.
        return Collections.EMPTY_MAP.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Map headers = Collections.EMPTY_MAP;
        return "NotifyRequest(url=" + this.url + ", headers=" + headers + ")";
    }
}
