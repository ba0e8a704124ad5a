/*
 * Four result states, each with a fixed int code from 0 to 3 that matches its declaration order.
 */
package unnamed;

public enum ResultStatus2 {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    private final int code;

    ResultStatus2(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
