/*
 * Binder callback delivering a result list; calls may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteResultListener2  extends IInterface {
    void onResult(List list) throws RemoteException;
}
