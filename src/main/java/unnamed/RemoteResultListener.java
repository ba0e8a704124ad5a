/*
 * Callback that receives a remote result with an error code and may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteResultListener {
    void notifyResult(RemoteResult result, int errorCode) throws RemoteException;
}
