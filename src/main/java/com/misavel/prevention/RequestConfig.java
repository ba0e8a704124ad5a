/*
 * Event carrying a URL and a client id; equality, hash and text are built from both fields, like a
 * Kotlin data class.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.Intrinsics;

public final class RequestConfig extends Event {

    public final String url;
    public final String clientId;

    public final String getClientId() {
        return clientId;
    }

    public final String getUrl() {
        return url;
    }

    public RequestConfig(String url, String clientId) {
        this.url = url;
        this.clientId = clientId;
    }

    @Override
    public boolean equals(Object other) {
        // equals is null-safe through Intrinsics.areEqual and checks url before clientId.
        if (this == other) return true;
        else if (!(other instanceof RequestConfig)) {
            return false;
        } else if (!Intrinsics.areEqual(this.url, ((RequestConfig) other).url)) {
            return false;
        } else return Intrinsics.areEqual(this.clientId, ((RequestConfig) other).clientId);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both strings, so a null url or clientId throws here; url "a" (97) and
        // clientId "b" (98) give 31 * 97 + 98 = 3105.
        int result = this.url.hashCode();
        return 31 * result + this.clientId.hashCode();
    }

    @Override
    public String toString() {
        return "RequestConfig(url=" + this.url + ", clientId=" + this.clientId + ')';
    }
}
