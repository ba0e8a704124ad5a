/*
 * Immutable error value that pairs a SpeechErrorCode with an optional message and compares by both
 * fields.
 */
package unnamed;

public final class ErrorResult3 extends ErrorBase {
    public final SpeechErrorCode error;
    public final String message;

    public ErrorResult3(SpeechErrorCode errorCode, String message) {
        // A null code fails fast with NullPointerException, while the message may be null.
        errorCode.getClass();
        this.error = errorCode;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult3)) {
            return false;
        }
        ErrorResult3 errorResult3 = (ErrorResult3) obj;
        // Codes are compared by reference before the messages are compared with jh6.g.
        if (this.error != errorResult3.error) {
            return false;
        }
        return jh6.g(this.message, errorResult3.message);
    }

    @Override
    public final int hashCode() {
        // A null message contributes 0, so ErrorResult3(code) and ErrorResult3(code, null) hash
        // alike.
        return (this.message == null ? 0 : this.message.hashCode()) + (this.error.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Error(error=" + this.error + ", message=" + this.message + ")";
    }

    public ErrorResult3(SpeechErrorCode errorCode) {
        this(errorCode, (String) null);
    }
}
