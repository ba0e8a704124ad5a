/*
 * Passes the binder, string and byte unchanged to RemoteProxy and adds no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinder extends RemoteProxy implements RemoteService {
    public RemoteBinder(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
