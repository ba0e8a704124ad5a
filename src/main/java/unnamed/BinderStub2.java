/*
 * Base for a Binder that is its own IInterface. The constructor registers the object under the
 * given descriptor, and onTransact checks each incoming call before handing it to one of two
 * subclass handlers, chosen by kind.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub2 extends Binder implements IInterface {
    public final byte kind;

    public BinderStub2(byte kind, String descriptor) {
        super();
        this.kind = kind;
        // Both branches attach the same way, so kind only affects how transactions are routed.
        // attachInterface makes queryLocalInterface return this object for the descriptor.
        switch (kind) {
            case 1:
                attachInterface(this, descriptor);
                return;
            default:
                attachInterface(this, descriptor);
                return;
        }
    }

    @Override
    public final IBinder asBinder() {
        byte kind = this.kind;
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        byte kind = this.kind;
        boolean handled = true;
        // kind 0 routes to handleTransact; every other kind routes to handleTransactAlt.
        switch (kind) {
            case 0:
                // Codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) are system transactions and
                // go first to Binder's own handling. If that declines them, they reach the
                // subclass handler without an interface check. Lower codes must carry this
                // descriptor, and enforceInterface checks it.
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return handled;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                handled = handleTransact(code, data, reply);
                return handled;
            default:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return handled;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                handled = handleTransactAlt(code, data, reply);
                return handled;
        }
    }

    /**
     * Returns true when the code was handled; onTransact returns this value as its own result.
     */
    public abstract boolean handleTransact(int code, Parcel data, Parcel reply);

    public abstract boolean handleTransactAlt(int code, Parcel data, Parcel reply);
}
