/*
 * Creates input connections for an editor under a lock and keeps a weak reference to each one it
 * returns. Once the manager is closed, createSession returns null instead. Each connection is
 * wrapped in the SafeInputConnection variant that matches the device's API level and is given a
 * listener tied to this manager.
 */
package unnamed;

import android.os.Build;
import android.view.inputmethod.EditorInfo;

public final class InputSessionManager {
    public final DisposeCallback callback;
    public boolean closed;
    public final Object lock;
    public final TextInputRequest sessionFactory;
    public final ObjectArrayList2 sessions;

    public InputSessionManager(TextInputRequest request, DisposeCallback disposeCallback) {
        this.sessionFactory = request;
        this.callback = disposeCallback;
        this.lock = new Object();
        this.sessions = new ObjectArrayList2(new WeakReferenceHolder[16]);
    }

    public final SafeInputConnection createSession(EditorInfo editorInfo) {
        synchronized (this.lock) {
            if (this.closed) {
                return null;
            }
            TextInputConnection connection = ((InputConnectionFactory) this.sessionFactory).createInputConnection(editorInfo);
            ConnectionClosedListener closedListener = new ConnectionClosedListener(this);
            // API 34 and above and API 25 and above get their own subclasses; older devices use
            // the base class.
            SafeInputConnection session = Build.VERSION.SDK_INT >= 34 ? new SafeInputConnectionApi34(connection, closedListener) : Build.VERSION.SDK_INT >= 25 ? new SafeInputConnectionApi25(connection, closedListener) : new SafeInputConnection(connection, closedListener);
            this.sessions.add(new WeakReferenceHolder(session));
            return session;
        }
    }

    public final boolean isActive() {
        // Reads closed without taking the lock.
        return !this.closed;
    }
}
