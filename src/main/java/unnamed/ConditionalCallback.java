/*
 * One class stands in for several callbacks that pass a stored boolean along, and the kind byte
 * chooses which call is made. As a player-listener action it reports the connection's playback
 * state together with the flag. As a result callback it passes the flag, along with the controller
 * stub and index, to one of three EventReceiver setters.
 */
package unnamed;

import android.os.RemoteException;

public final class ConditionalCallback implements Action2, ResultCallback7 {
    public final byte kind;
    public final ClientConnection target;
    public final boolean flag;

    public ConditionalCallback(ClientConnection clientConnection, boolean z, byte b) {
        this.kind = b;
        this.target = clientConnection;
        this.flag = z;
    }

    @Override // unnamed.Action2
    public void invoke(Object obj) {
        boolean z = this.flag;
        ClientConnection clientConnection = this.target;
        PlayerListener playerListener = (PlayerListener) obj;
        // Both branches make the same call, so the kind byte does not change the outcome here.
        switch (this.kind) {
            case 0:
                playerListener.onFlagChanged(clientConnection.playerInfo.playbackState, z);
                return;
            default:
                playerListener.onFlagChanged(clientConnection.playerInfo.playbackState, z);
                return;
        }
    }

    @Override // unnamed.ResultCallback7
    public void onResult(EventReceiver eventReceiver, int i) throws RemoteException {
        ClientConnection clientConnection = this.target;
        boolean z = this.flag;
        switch (this.kind) {
            case 1:
                eventReceiver.setShuffleModeEnabled(clientConnection.controllerStub, i, z);
                return;
            case 2:
                eventReceiver.setPlayWhenReady(clientConnection.controllerStub, i, z);
                return;
            // Kind 0 ends up here, as does any value other than 1 or 2, and the call sets device
            // mute.
            default:
                eventReceiver.setDeviceMuted(clientConnection.controllerStub, i, z);
                return;
        }
    }
}
