/*
 * Holds an HTTP status code, body text and header map as a value object with field-wise equality,
 * hashing and a readable string form.
 */
package com.misavel.prevention;

import java.util.Map;

import unnamed.CommonUtils2;
import unnamed.Objects2;

public final class HttpResponse {

    public final int responseCode;
    public final String response;
    public final Map headerFields;

    public HttpResponse(int responseCode, String response, Map headerFields) {
        this.responseCode = responseCode;
        this.response = response;
        this.headerFields = headerFields;
    }

    /**
     * The header map is returned as stored; the constructor does not check it, and hashCode and
     * equals both accept null.
     */
    public final Map getHeaderFields() { return this.headerFields; }
    public final String getResponse() { return this.response; }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpResponse)) {
            return false;
        }
        HttpResponse httpResponse = (HttpResponse) other;
        return this.responseCode == httpResponse.responseCode && Objects2.areEqual(this.response, httpResponse.response) && Objects2.areEqual(this.headerFields, httpResponse.headerFields);
    }

    @Override
    public int hashCode() {
        // The hash follows the 31-multiplier pattern over code, response and headers, with null
        // fields counting as 0. For example, code 200 with a null body and null headers gives
        // 200*31 = 6200, then 6200*31 = 192200.
        int codeHash = Integer.hashCode(this.responseCode) * 31;
        String str = this.response;
        int responseHash = (codeHash + (str == null ? 0 : str.hashCode())) * 31;
        Map map = this.headerFields;
        return responseHash + (map != null ? map.hashCode() : 0);
    }

    @Override
    public String toString() {
        return CommonUtils2.appendMapAndChar(new StringBuilder("HttpResponse(responseCode=").append(this.responseCode).append(", response=").append(this.response).append(", headerFields="), this.headerFields, ')');
    }
}
