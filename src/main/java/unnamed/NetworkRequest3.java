/*
 * Value object for a request's url, method, headers and extras. It defines equality, hashing and a
 * readable string form.
 */
package unnamed;

public final class NetworkRequest3 {
    public final ExtrasHolder extras;
    public final Headers headers;
    public final String method;
    public final String url;

    public NetworkRequest3(String url, String method, Headers headers, ExtrasHolder extras) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkRequest3)) {
            return false;
        }
        NetworkRequest3 networkRequest = (NetworkRequest3) other;
        // url and headers are compared with equals, so both must be non-null. method and extras
        // are compared null-safely.
        if (!this.url.equals(networkRequest.url) || !kotlin.jvm.internal.Intrinsics.areEqual(this.method, networkRequest.method) || !this.headers.equals(networkRequest.headers) || !kotlin.jvm.internal.Intrinsics.areEqual(this.extras, networkRequest.extras)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the hashes of url, method, header values and extras data, each step multiplied by
        // 31. Equal requests therefore give equal hashes.
        return this.extras.data.hashCode() + (((this.headers.values.hashCode() + CommonUtils2.hashWithString(this.url.hashCode() * 31, 31, this.method)) * 31) * 31);
    }

    @Override
    public final String toString() {
        // Always prints body=null, because the class has no body field.
        return "NetworkRequest(url=" + this.url + ", method=" + this.method + ", headers=" + this.headers + ", body=null, extras=" + this.extras + ")";
    }
}
