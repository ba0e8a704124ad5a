/*
 * Wraps a Throwable as a result state; equality, hash and text all come from that throwable, so
 * two results match when their errors are equal.
 */
package unnamed;

public final class ErrorResult implements ResultState {

    public final Throwable error;

    public ErrorResult(Throwable th) {
        this.error = th;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResult)) {
            return false;
        }
        return this.error.equals(((ErrorResult) other).error);
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(error=" + this.error + ")";
    }
}
