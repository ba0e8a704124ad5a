/*
 * Function1 callback that shuts down a method session. Under the lock session.c, it marks the
 * session ended, closes and detaches each connection delegate it can still reach, and empties the
 * list with h. After releasing the lock, it clears the owner's request.
 */
package unnamed;

public final class MethodSessionCloser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final sb6 $methodSession;
    final h40 $owner;

    public MethodSessionCloser(sb6 methodSession, h40 owner) {
        super(1);
        this.$methodSession = methodSession;
        this.$owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        sb6 session = this.$methodSession;
        synchronized (session.c) {
            // Field e is set under the same lock that guards the connection list.
            session.e = true;
            jr8 connections = session.d;
            Object[] items = connections.a;
            int size = connections.c;
            // Close every connection that is still reachable.
            for (int i = 0; i < size; i++) {
                d39 connection = (d39) ((j7g) items[i]).get();
                if (connection != null) {
                    a0b delegate = connection.b;
                    if (delegate != null) {
                        delegate.closeConnection();
                        // Clearing b after closeConnection means that a connection met again in
                        // the list is not closed a second time.
                        connection.b = null;
                    }
                }
            }
            session.d.h();
        }
        // Runs after the synchronized block, so request.b and request.a.d() are handled without
        // holding session.c.
        dge request = this.$owner.b;
        request.b.set(null);
        request.a.d();
        return kotlin.Unit.INSTANCE;
    }
}
