/*
 * Reacts to the death of a remote binder by passing a new kind-8 ActionRunnable3 to the execute
 * method of the owning connection's holder.
 */
package unnamed;

import android.os.IBinder;

public final class DeathWatcher implements IBinder.DeathRecipient {
    public final ClientConnection owner;

    @Override
    public final void binderDied() {
        ConnectionHolder connectionHolder = this.owner.holder;
        connectionHolder.getClass();
        connectionHolder.execute(new ActionRunnable3(connectionHolder, (byte) 8));
    }

    public DeathWatcher(ClientConnection clientConnection) {
        this.owner = clientConnection;
    }
}
