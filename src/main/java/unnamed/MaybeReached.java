/*
 * Immutable value that pairs an IOException with the millisecond send time of a request, with
 * equality and hashing over both fields.
 */
package unnamed;

import java.io.IOException;

public final class MaybeReached implements ReachPolicy {
    public final IOException error;
    public final long sendRequestAtMs;

    public MaybeReached(IOException iOException, long j) {
        this.error = iOException;
        this.sendRequestAtMs = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaybeReached)) {
            return false;
        }
        MaybeReached maybeReached = (MaybeReached) obj;
        // error must not be null here, or equals and hashCode throw a NullPointerException.
        return this.error.equals(maybeReached.error) && this.sendRequestAtMs == maybeReached.sendRequestAtMs;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the error's hash plus the time's hash; for example, an error hash
        // of 2 and a time of 5 give 67.
        return Long.hashCode(this.sendRequestAtMs) + (this.error.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MaybeReached(error=" + this.error + ", sendRequestAtMs=" + this.sendRequestAtMs + ')';
    }
}
