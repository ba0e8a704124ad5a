/*
 * Client-side binder proxy for ServiceInterface2. Each call writes the interface token and its
 * arguments into a data parcel and runs a synchronous transaction on remote. It then rethrows any
 * exception the service reported and reads an int reply as a boolean.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy2 implements ServiceInterface2 {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean handleCallback(BinderCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(ServiceInterface2.DESCRIPTOR);
            obtain.writeStrongInterface(callback);
            // Transaction code 3 and flag 0 must match what the service side expects; flag 0 makes
            // the call wait for the reply.
            this.remote.transact(3, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final boolean isEnabled() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(ServiceInterface2.DESCRIPTOR);
            obtain.writeLong(0L);
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
