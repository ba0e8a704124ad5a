/*
 * When dispatched, converts each stored MediaItem for the connection's interface version. It then
 * sends the items, the start index and the start position to the event receiver, tagged with the
 * connection's item reference and the given int.
 */
package unnamed;

import android.os.RemoteException;

import java.util.List;

public final class ResultsSender implements ResultCallback7 {
    public final List items;

    public final int startIndex;
    public final long startPositionMs;
    public final ClientConnection connection;

    public ResultsSender(ClientConnection clientConnection, List list, int i, long j) {
        this.connection = clientConnection;
        this.items = list;
        this.startIndex = i;
        this.startPositionMs = j;
    }

    @Override // unnamed.ResultCallback7
    public final void dispatch(EventReceiver eventReceiver, int i) throws RemoteException {
        ClientConnection clientConnection = this.connection;
        MediaItemRef mediaItemRef = clientConnection.itemRef;
        VarargsArrayBuilder builder = AbstractImmutableList.builder();
        int i2 = 0;
        while (true) {
            List list = this.items;
            if (i2 < list.size()) {
                // Items are converted in list order with c, passing the client's interface version
                // and true.
                builder.add(((androidx.media3.common.MediaItem) list.get(i2)).c(clientConnection.getInterfaceVersion(), true));
                i2++;
            } else {
                // The list is built once after the loop, so an empty item list still sends an
                // empty BundleListBinder.
                eventReceiver.setMediaItems(mediaItemRef, i, new BundleListBinder(builder.build()), this.startIndex, this.startPositionMs);
                return;
            }
        }
    }
}
