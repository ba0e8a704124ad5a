/*
 * Value holder for one network response. It carries the status code, the request and response
 * times in milliseconds, coil3 headers, an optional body and an extra delegate object. equals,
 * hashCode and toString all cover the six fields. hashCode reads headers without a null check,
 * while body and delegate are null-tolerant in both equals and hashCode.
 */
package unnamed;

import coil3.network.NetworkHeaders;
import coil3.network.NetworkResponseBody;

public final class NetworkResponse3 {
    public final int code;
    public final long requestMillis;
    public final long responseMillis;
    public final NetworkHeaders headers;
    public final NetworkResponseBody body;
    public final Object delegate;

    public NetworkResponse3(int code, long requestMillis, long responseMillis, NetworkHeaders headers, NetworkResponseBody body, Object delegate) {
        this.code = code;
        this.requestMillis = requestMillis;
        this.responseMillis = responseMillis;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NetworkResponse3)) {
            return false;
        } else {
            // All six fields must match. NetworkHeaders, body and delegate use areEqual, which accepts
            // nulls.
            NetworkResponse3 that = (NetworkResponse3) other;
            // The primitive fields are compared first, so two responses that differ in code or
            // time are rejected before any object equality check runs.
            if (this.code != that.code) {
                return false;
            } else if (this.requestMillis != that.requestMillis) {
                return false;
            } else if (this.responseMillis != that.responseMillis) {
                return false;
            } else if (!LangUtils.areEqual(this.headers, that.headers)) {
                return false;
            } else if (!LangUtils.areEqual(this.body, that.body)) {
                return false;
            } else {
                return LangUtils.areEqual(this.delegate, that.delegate);
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.code;
        // The code, times 31, is the running hash passed to hashWith for the request time, and
        // that result feeds the response time in the same way.
        hash = FloatHasher.hashWith(this.requestMillis, hash * 31, 31);
        hash = FloatHasher.hashWith(this.responseMillis, hash, 31);
        // NetworkHeaders must not be null here. Body and delegate may be null and then count as 0.
        hash = (hash + this.headers.hashCode()) * 31;
        NetworkResponseBody body = this.body;
        // Each object field is added and then the sum is multiplied by 31, except delegate, which
        // is added last without a multiply; a null body or delegate adds 0.
        hash = (hash + (body == null ? 0 : body.hashCode())) * 31;
        Object delegate = this.delegate;
        return hash + (delegate != null ? delegate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label reads NetworkResponse rather than the class name.
        return "NetworkResponse(code=" + this.code + ", requestMillis=" + this.requestMillis + ", responseMillis=" + this.responseMillis + ", headers=" + this.headers + ", body=" + this.body + ", delegate=" + this.delegate + ')';
    }
}
