/*
 * Stores one session command, its extras and a selector byte. When a result arrives, it forwards
 * them to the EventReceiver with the client's callback and the given sequence number. The command
 * is converted to a Bundle only at delivery time, not at construction.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class CommandDispatch implements ResultCallback7 {

    public final byte commandType;
    public final ClientConnection sessionHandle;
    public final androidx.media3.session.SessionCommand tokenRef;
    public final Bundle extras;

    public CommandDispatch(ClientConnection sessionHandle, 
                           androidx.media3.session.SessionCommand commandToken, 
                           Bundle extras, 
                           byte commandType) {
        this.commandType = commandType;
        this.sessionHandle = sessionHandle;
        this.tokenRef = commandToken;
        this.extras = extras;
    }

    @Override
    public final void onResult(EventReceiver service, int seq) throws RemoteException {
        // Type 0 calls onSetPlayerState; every other value calls onPlayWithExtras, with its
        // boolean argument fixed at false.
        switch (commandType) {
            case 0:
                service.onSetPlayerState(sessionHandle.callback, seq, this.tokenRef.toBundle(), this.extras);
                break;
            default:
                service.onPlayWithExtras(sessionHandle.callback, seq, this.tokenRef.toBundle(), this.extras, false);
                break;
        }
    }

}
