/*
 * Binder proxy that sends the invalidated names to remote as a string array in one transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StringArrayServiceProxy implements MultiInstanceInvalidationCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onInvalidation(String[] strArr) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(MultiInstanceInvalidationCallback.DESCRIPTOR);
            obtain.writeStringArray(strArr);
            // Flag 1 makes the call one-way: there is no reply parcel, the caller does not wait,
            // and no remote exception comes back.
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
