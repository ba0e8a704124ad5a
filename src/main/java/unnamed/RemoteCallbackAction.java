/*
 * Performs one volume operation, chosen by a type code, in two roles: as a remote call on an
 * EventReceiver and as a listener notification. run maps the code to a receiver method, passing
 * the connection's stub, the caller's sequence number and the stored value. invoke passes a
 * PlayerListener the stored value and the connection's muted flag.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallbackAction implements ResultCallback7, Action2 {
    /**
     * run lists codes 0, 2, 4, 6 and 7, and invoke lists 1, 3, 5, 8 and 10. Each method's default
     * branch takes any other code.
     */
    public final byte type;
    public final ClientConnection connection;
    public final int value;

    public RemoteCallbackAction(ClientConnection connection, int value, byte type) {
        this.type = type;
        this.connection = connection;
        this.value = value;
    }

    @Override // unnamed.ResultCallback7
    public final void run(EventReceiver receiver, int sequence) throws RemoteException {
        byte type = this.type;
        int value = this.value;
        ClientConnection connection = this.connection;
        switch (type) {
            case 0:
                receiver.setVolume(connection.stub, sequence, value);
                return;
            case 2:
                receiver.setVolumeWithFlags(connection.stub, sequence, value);
                return;
            case 4:
                receiver.adjustVolume(connection.stub, sequence, value);
                return;
            case 6:
                receiver.adjustVolumeWithFlags(connection.stub, sequence, value);
                return;
            case 7:
                receiver.setStreamVolume(connection.stub, sequence, value);
                return;
            default:
                // Any other code, for example 1 or 9, falls here to adjustStreamVolume.
                receiver.adjustStreamVolume(connection.stub, sequence, value);
                return;
        }
    }

    @Override // unnamed.Action2
    public final void invoke(Object obj) {
        byte type = this.type;
        int value = this.value;
        ClientConnection connection = this.connection;
        PlayerListener playerListener = (PlayerListener) obj;
        switch (type) {
            case 1:
                // muted is read from playerInfo when the listener is called, not when the action
                // was built.
                playerListener.onVolumeChanged(value, connection.playerInfo.muted);
                return;
            case 3:
                playerListener.onVolumeChanged(value, connection.playerInfo.muted);
                return;
            case 5:
                playerListener.onVolumeChanged(value, connection.playerInfo.muted);
                return;
            case 8:
                playerListener.onVolumeChanged(value, connection.playerInfo.muted);
                return;
            case 10:
                playerListener.onVolumeChanged(value, connection.playerInfo.muted);
                return;
            default:
                playerListener.onVolumeChanged(value, connection.playerInfo.muted);
                return;
        }
    }
}
