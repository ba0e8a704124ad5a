/*
 * Immutable unavailable state that carries an optional reason and an optional status code. Either
 * may be null, and equals, hashCode and toString all accept null for both.
 */
package unnamed;

public final class TemporarilyUnavailable extends UnavailableBase {
    public final String reason;
    public final Integer statusCode;

    public TemporarilyUnavailable(String reason, Integer statusCode) {
        this.reason = reason;
        this.statusCode = statusCode;
    }

    public final String getReason() {
        return this.reason;
    }

    public final Integer getStatusCode() {
        return this.statusCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemporarilyUnavailable)) {
            return false;
        }
        TemporarilyUnavailable temporarilyUnavailable = (TemporarilyUnavailable) obj;
        if (!Objects2.isEqualTo(this.reason, temporarilyUnavailable.reason)) {
            return false;
        }
        if (!Objects2.isEqualTo(this.statusCode, temporarilyUnavailable.statusCode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.reason;
        // The hash is the reason's hash (0 if null) * 31 plus the status code's hash (0 if null);
        // both null gives 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.statusCode;
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    public final String toString() {
        return "TemporarilyUnavailable(reason=" + this.reason + ", statusCode=" + this.statusCode + ")";
    }
}
