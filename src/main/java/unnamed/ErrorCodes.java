package unnamed;

/**
 * Error tests of RuPassErrorMapper, the same rules as the RuPass network layer's
 * isUserNotFoundError() and INTERNAL_SERVER_ERROR_CODES_REGION (ExceptionResolverStrategyKt).
 */
public final class ErrorCodes {
    /** Every 5xx status, both bounds included. */
    public static final Range range = new Range(500, 599);

    private ErrorCodes() {
    }

    /** Exact, case-sensitive match on the detail text; a null body is not a match. */
    public static boolean isUserNotFound(ErrorBodyResponse body) {
        return body != null && "User not found".equals(body.getDetail());
    }

    /** Inclusive range of status codes. */
    public static final class Range {
        public final int min;
        public final int max;

        public Range(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }
}
