/*
 * Result callback that reports a MediaItem result to an EventReceiver for one client connection.
 * classId picks sendResult (0), sendSessionResult (1) or sendControllerResult (any other id). Each
 * call passes the connection id, the int i, and the item resolved for the connection's session.
 */
package unnamed;
import androidx.media3.common.MediaItem;

import android.os.RemoteException;

public final class ParcelWriter implements ResultCallback7 {
    public final byte classId;
    public final ClientConnection encoder;
    public final MediaItem source$delegate;

    public ParcelWriter(ClientConnection connection, MediaItem item, byte classId) {
        this.classId = classId;
        this.encoder = connection;
        this.source$delegate = item;
    }

    @Override
    public final void onResult(EventReceiver receiver, int i) throws RemoteException {
        byte id = this.classId;
        MediaItem item = this.source$delegate;
        ClientConnection connection = this.encoder;
        switch (id) {
            case 0:
                // Only this path passes the extra trailing true to the receiver.
                receiver.sendResult(connection.connectionId, i, item.resolve(connection.getSessionId(), true), true);
                return;
            case 1:
                receiver.sendSessionResult(connection.connectionId, i, item.resolve(connection.getSessionId(), true));
                return;
            default:
                receiver.sendControllerResult(connection.connectionId, i, item.resolve(connection.getSessionId(), true));
                return;
        }
    }
}
