/*
 * Describes one HTTP call as a trace segment whose parameters carry the URL plus whichever of
 * method, status code and duration are present. The constructor fills a ParamsBuilder before
 * calling the parent, and the defaults mask can force the optional values to null. Equality and
 * hashing use the four call fields; name is derived from url and so follows it.
 */
package unnamed;

public final class HttpCallSegment extends BaseTraceSegment {
    public final String url;
    public final String method;
    public final Integer statusCode;
    public final Long durationMs;
    public final String name;

    public HttpCallSegment(String url, String method, Integer statusCode, Long durationMs, int defaults) {
        // Bits 2, 4 and 8 blank method, statusCode and durationMs respectively, whatever was
        // passed; with defaults 6 only url and durationMs survive, and url is always kept.
        if ((defaults & 2) != 0) {
            method = null;
        }
        if ((defaults & 4) != 0) {
            statusCode = null;
        }
        if ((defaults & 8) != 0) {
            durationMs = null;
        }
        ParamsBuilder params = new ParamsBuilder();
        params.put("url", url);
        if (method != null) {
            params.put("method", method);
        }
        // The status code is widened to long; null optional values are left out of the parameters
        // rather than stored as null.
        if (statusCode != null) {
            params.put("status_code", (long) statusCode.intValue());
        }
        if (durationMs != null) {
            params.put("http_call_duration_ms", durationMs.longValue());
        }
        super(-16776961, "NetworkRequestSegment", null, params.build());
        this.url = url;
        this.method = method;
        this.statusCode = statusCode;
        this.durationMs = durationMs;
        // url must be non-null, since concat here and equals and hashCode below all dereference
        // it.
        this.name = "NetworkRequestSegment".concat(url);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpCallSegment)) {
            return false;
        }
        HttpCallSegment httpCallSegment = (HttpCallSegment) obj;
        return this.url.equals(httpCallSegment.url) && Objects2.areEqual(this.method, httpCallSegment.method) && Objects2.areEqual(this.statusCode, httpCallSegment.statusCode) && Objects2.areEqual(this.durationMs, httpCallSegment.durationMs);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in order with the 31 multiplier, using 0 for each null optional
        // field.
        int iHashCode = this.url.hashCode() * 31;
        String str = this.method;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.statusCode;
        int iHashCode3 = (iHashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Long l = this.durationMs;
        return iHashCode3 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The duration is labelled httpCallDurationMs here, matching the parameter name rather
        // than the field.
        return StringBuilders.newStringBuilder("NetworkRequestSegment(url=", this.url, ", method=", this.method, ", statusCode=").append(this.statusCode)
                .append(", httpCallDurationMs=").append(this.durationMs).append(")").toString();
    }
}
