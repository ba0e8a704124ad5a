/*
 * Immutable error value pairing a source with an optional message, with equality, hashing and text
 * built from both fields.
 */
package unnamed;

public final class ErrorResult4 implements Result4 {
    public final ErrorSource source;
    public final String message;

    public ErrorResult4(ErrorSource source, String message) {
        this.source = source;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResult4)) {
            return false;
        }
        ErrorResult4 objTypeSource = (ErrorResult4) other;
        // The source is compared by identity (!=), while the message uses a null-tolerant equality
        // check.
        if (this.source != objTypeSource.source || !Objects2.areEqual(this.message, objTypeSource.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the source hash by 31 and adds the message hash, using 0 for a null message;
        // a null source throws NullPointerException here.
        int iHashCode = this.source.hashCode() * 31;
        String str = this.message;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "Error(source=" + this.source + ", message=" + this.message + ")";
    }
}
