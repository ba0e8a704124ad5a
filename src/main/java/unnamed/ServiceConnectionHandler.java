/*
 * Handler callback that manages the supervisor's connectionStatuses map, keyed by the
 * ConnectionConfig carried in msg.obj. Message 0 disconnects an idle entry if it is connected and
 * removes it. Message 1 sends a disconnection to an entry still in state 3 and keeps it in the
 * map. Both paths hold the map's lock for the lookup and the change, so they cannot interleave
 * with other code that synchronizes on the same map.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

public final class ServiceConnectionHandler implements Handler.Callback {
    public final ConnectionSupervisor connections;

    public ServiceConnectionHandler(ConnectionSupervisor connections) {
        this.connections = connections;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int what = msg.what;
        if (what != 0) {
            if (what != 1) {
                // Returning false for any other message lets the Handler fall back to its own
                // handleMessage.
                return false;
            }
            // message 1: a connection still in state 3 is reported as disconnected
            ConnectionSupervisor supervisor = this.connections;
            synchronized (supervisor.connectionStatuses) {
                ConnectionConfig config = (ConnectionConfig) msg.obj;
                ConnectionStatus status = (ConnectionStatus) supervisor.connectionStatuses.get(config);
                if (status != null && status.getState() == 3) {
                    int capacity = String.valueOf(config).length() + 47;
                    new StringBuilder(capacity);
                    new Exception();
                    ComponentName componentName = status.getComponentName();
                    // The status's own component name is preferred. Without one, a name is built
                    // from the config's package and the class name "unknown", after the package
                    // name has passed Checks.checkNotNull.
                    if (componentName == null) {
                        config.getClass();
                        componentName = null;
                    }
                    if (componentName == null) {
                        String packageName = config.getPackageName();
                        Checks.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    status.onServiceDisconnected(componentName);
                }
            }
            // True is returned for message 1 even when no entry matched or its state was not 3.
            return true;
        }
        // message 0: an idle connection is closed and forgotten
        ConnectionSupervisor supervisor = this.connections;
        synchronized (supervisor.connectionStatuses) {
            ConnectionConfig config = (ConnectionConfig) msg.obj;
            ConnectionStatus status = (ConnectionStatus) supervisor.connectionStatuses.get(config);
            // A missing or non-idle entry is left untouched; an idle one is disconnected only if
            // still connected and is always removed.
            if (status != null && status.isIdle()) {
                if (status.isConnected()) {
                    status.disconnect();
                }
                supervisor.connectionStatuses.remove(config);
            }
        }
        return true;
    }
}
