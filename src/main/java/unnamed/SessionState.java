/*
 * Mutable session record tied to one owner; pendingRequest starts null and connected starts false.
 */
package unnamed;

public final class SessionState {
    public final SessionOwner owner;
    public RetryableError pendingRequest;
    public boolean connected;


    {
        pendingRequest = null;
    }

    public SessionState(SessionOwner owner) {
        this.owner = owner;
    }
}
