/*
 * Receives an update and a call counter; implementations may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface ResultCallback7 {
    void onResult(EventReceiver update, int callCounter) throws RemoteException;
}
