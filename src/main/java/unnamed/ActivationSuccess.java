/*
 * Immutable result holding one Status2; equality, hashCode and toString all derive from that
 * status alone.
 */
package unnamed;

public final class ActivationSuccess implements Result4 {

    public final Status2 status;

    public ActivationSuccess(Status2 status) {
        // Stored as given; equals and hashCode dereference it, so a null status makes them throw
        // NullPointerException.
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ActivationSuccess) && this.status.equals(((ActivationSuccess) obj).status);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "ActivationSuccess(status=" + this.status + ")";
    }
}
