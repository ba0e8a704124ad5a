/*
 * Pairs an HTTP status code with its reason text and exposes six common statuses as constants.
 * Equality, hashing and ordering look only at the numeric code, so two instances with the same
 * code but different text are equal and sort together. The text appears only in toString.
 */
package unnamed;

/**
 * HTTP statuses used in HTTP response
 *
 * @property code HTTP status code
 * @property description HTTP status description
 */
public final class HttpStatus implements Comparable {

    public final int code;
    public final String description;

    public HttpStatus(int code, String description) {
        // Throws NullPointerException for a null description; the code itself is not
        // range-checked.
        description.getClass();
        this.code = code;
        this.description = description;
    }

    /**
     * Matches hashCode below, since both use only code, so these objects work as map keys by
     * status number.
     */
    @Override public final boolean equals(Object other) {
        return other instanceof HttpStatus && ((HttpStatus) other).code == this.code;
    }

    @Override public final String toString() {
        // Gives the code and the text separated by one space, for example 404 Not Found.
        return this.code + " " + this.description;
    }

    @Override public final int hashCode() {
        return Integer.hashCode(this.code);
    }

    /**
     * Orders ascending by code, so 200 sorts before 404. A non-HttpStatus argument throws
     * ClassCastException, and null throws NullPointerException.
     */
    @Override public final int compareTo(Object other) {
        HttpStatus that = (HttpStatus) other;
        that.getClass();
        int result = Objects2.compare(this.code, that.code);
        return result;
    }

    static {
        // The static block may assign the constants declared after it, because Java allows a plain
        // assignment to a blank static final before its declaration. Each constant must be
        // assigned exactly once here.
        new HttpStatus(100, "Continue");
        new HttpStatus(101, "Switching Protocoval Processing");
        new HttpStatus(102, " Processing ");
        // Because equals compares codes, new HttpStatus(200, "Success") equals OK.
        OK = new HttpStatus(200, "OK");
        new HttpStatus(201, "Created");
        new HttpStatus(202, "Accepted");
        new HttpStatus(203, "Non-Authoritative Information");
        NO_CONTENT = new HttpStatus(204, "No Content");
        new HttpStatus(205, "Reset Content");
        new HttpStatus(206, "Partial Content");
        new HttpStatus(207, "Multi-Status");
        new HttpStatus(208, "Already Reported");
        new HttpStatus(300, "Multiple Choices");
        new HttpStatus(301, "Moved Permanently");
        new HttpStatus(302, "Found");
        new HttpStatus(303, "See Other");
        new HttpStatus(304, "Not Modified");
        new HttpStatus(305, "Use Proxy");
        new HttpStatus(306, "Switch Proxy");
        new HttpStatus(307, "Temporary Redirect");
        new HttpStatus(308, "Permanent Redirect");
        BAD_REQUEST = new HttpStatus(400, "Bad Request");
        UNAUTHORIZED = new HttpStatus(401, "Unauthorized");
        new HttpStatus(402, "Payment Required");
        FORBIDDEN = new HttpStatus(403, "Forbidden");
        NOT_FOUND = new HttpStatus(404, "Not Found");
        new HttpStatus(405, "Method Not Allowed");
        new HttpStatus(406, "Not Acceptable");
        new HttpStatus(407, "Proxy Authentication Required");
        new HttpStatus(408, "Request Timeout");
        new HttpStatus(409, "Conflict");
        new HttpStatus(410, "Gone");
        new HttpStatus(411, "Length Required");
        new HttpStatus(412, "Precondition Failed");
        new HttpStatus(413, "Payload Too Large");
        new HttpStatus(414, "Request-URI Too Long");
        new HttpStatus(415, "Unsupported Media Type");
        new HttpStatus(416, "Requested Range Not Satisfiable");
        new HttpStatus(417, "Expectation Failed");
        new HttpStatus(422, "Unprocessable Entity");
        new HttpStatus(423, "Locked");
        new HttpStatus(424, "Failed Dependency");
        new HttpStatus(425, "Too Early");
        new HttpStatus(426, "Upgrade Required");
        new HttpStatus(429, "Too Many Requests");
        new HttpStatus(431, "Request Header Fields Too Large");
        new HttpStatus(500, "Internal Server Error");
        new HttpStatus(501, "Not Implemented");
        new HttpStatus(502, "Bad Gateway");
        new HttpStatus(503, "Service Unavailable");
        new HttpStatus(504, "Gateway Timeout");
        new HttpStatus(505, "HTTP Version Not Supported");
        new HttpStatus(506, "Variant Also Negotiates");
        new HttpStatus(507, "Insufficient Storage");
    }

    /**
     * Each is assigned once in the static block above and holds that instance from class
     * initialization on.
     */
    public static final HttpStatus OK;
    public static final HttpStatus NO_CONTENT;
    public static final HttpStatus BAD_REQUEST;
    public static final HttpStatus UNAUTHORIZED;
    public static final HttpStatus FORBIDDEN;
    public static final HttpStatus NOT_FOUND;
}
