/*
 * Forwards Dynamite module-loader requests to a remote Binder service. Each method packs its
 * arguments into a request parcel, in a fixed order, after the interface token. It then sends the
 * parcel under its own transaction code and reads one value from the reply: either a strong binder
 * turned into a RemoteWrapperHandle, or an int. Every reply parcel is recycled only after its
 * result has been read. The methods share no state beyond the binder held by RemoteProxy, so they
 * can be called in any order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteProxy {
    public DynamiteLoaderProxy(IBinder iBinder) {
        // The descriptor string names the remote Binder interface and must equal the one the
        // service side checks, or the calls will not be accepted.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader", (byte) 3);
    }

    /**
     * Sends transaction 2 with the wrapper binder, the module name and an int. The binder from the
     * reply comes back as a handle through RemoteWrapper.asInterface.
     */
    public final RemoteWrapperHandle loadModuleByName(RemoteWrapper wrapper, String str, int i) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelWriter.writeBinderInterface(obtainParcelWithToken, wrapper);
        obtainParcelWithToken.writeString(str);
        obtainParcelWithToken.writeInt(i);
        // The remote side reads the fields in the order they were written, so changing the write
        // order above breaks the call.
        Parcel transactAndReadResult = transactAndReadResult(obtainParcelWithToken, 2);
        RemoteWrapperHandle result = RemoteWrapper.asInterface(transactAndReadResult.readStrongBinder());
        // The result is taken out before recycle because a recycled parcel goes back to the pool
        // and must not be read again.
        transactAndReadResult.recycle();
        return result;
    }

    /**
     * Sends transaction 3 and returns the single int the reply carries.
     */
    public final int getModuleVersion(RemoteWrapper wrapper, String str, boolean z) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelWriter.writeBinderInterface(obtainParcelWithToken, wrapper);
        obtainParcelWithToken.writeString(str);
        // Parcels have no boolean write here, so the flag travels as an int: true becomes 1 and
        // false becomes 0.
        obtainParcelWithToken.writeInt(z ? 1 : 0);
        Parcel transactAndReadResult = transactAndReadResult(obtainParcelWithToken, 3);
        int readInt = transactAndReadResult.readInt();
        transactAndReadResult.recycle();
        return readInt;
    }

    /**
     * Same layout as loadModuleByName, but under transaction 4.
     */
    public final RemoteWrapperHandle loadModuleFromLocal(RemoteWrapper wrapper, String str, int i) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelWriter.writeBinderInterface(obtainParcelWithToken, wrapper);
        obtainParcelWithToken.writeString(str);
        obtainParcelWithToken.writeInt(i);
        Parcel transactAndReadResult = transactAndReadResult(obtainParcelWithToken, 4);
        RemoteWrapperHandle result = RemoteWrapper.asInterface(transactAndReadResult.readStrongBinder());
        transactAndReadResult.recycle();
        return result;
    }

    /**
     * Same layout as getModuleVersion, but under transaction 5.
     */
    public final int getLocalModuleVersion(RemoteWrapper wrapper, String str, boolean z) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelWriter.writeBinderInterface(obtainParcelWithToken, wrapper);
        obtainParcelWithToken.writeString(str);
        obtainParcelWithToken.writeInt(z ? 1 : 0);
        Parcel transactAndReadResult = transactAndReadResult(obtainParcelWithToken, 5);
        int readInt = transactAndReadResult.readInt();
        transactAndReadResult.recycle();
        return readInt;
    }

    /**
     * Carries only the interface token, with no arguments, and reads one int from the reply of
     * transaction 6.
     */
    public final int getLoaderVersion() throws RemoteException {
        Parcel transactAndReadResult = transactAndReadResult(obtainParcelWithToken(), 6);
        int readInt = transactAndReadResult.readInt();
        transactAndReadResult.recycle();
        return readInt;
    }

    /**
     * Writes the flag as 1 or 0 and then a long after it, for transaction 7.
     */
    public final RemoteWrapperHandle loadModuleWithTimeout(RemoteWrapper wrapper, String str, boolean z, long j) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelWriter.writeBinderInterface(obtainParcelWithToken, wrapper);
        obtainParcelWithToken.writeString(str);
        obtainParcelWithToken.writeInt(z ? 1 : 0);
        obtainParcelWithToken.writeLong(j);
        Parcel transactAndReadResult = transactAndReadResult(obtainParcelWithToken, 7);
        RemoteWrapperHandle result = RemoteWrapper.asInterface(transactAndReadResult.readStrongBinder());
        transactAndReadResult.recycle();
        return result;
    }

    /**
     * Writes two binder interfaces, with the second wrapper placed last, after the int, for
     * transaction 8.
     */
    public final RemoteWrapperHandle loadModuleWithWrapper(RemoteWrapper wrapper, String str, int i, RemoteWrapper wrapper2) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelWriter.writeBinderInterface(obtainParcelWithToken, wrapper);
        obtainParcelWithToken.writeString(str);
        obtainParcelWithToken.writeInt(i);
        ParcelWriter.writeBinderInterface(obtainParcelWithToken, wrapper2);
        Parcel transactAndReadResult = transactAndReadResult(obtainParcelWithToken, 8);
        RemoteWrapperHandle result = RemoteWrapper.asInterface(transactAndReadResult.readStrongBinder());
        transactAndReadResult.recycle();
        return result;
    }
}
