/*
 * Client-side binder proxy for the IDynamiteUploadBatchesCallback interface; notifyUploadBatches
 * sends just the parcel from obtainParcelWithToken as a one-way transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class DynamiteUploadBatchesCallbackProxy extends RemoteProxy implements UploadBatchesCallback {
    public DynamiteUploadBatchesCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback", (byte) 4);
    }

    @Override // unnamed.UploadBatchesCallback
    public final void notifyUploadBatches() throws RemoteException {
        transactOneway(obtainParcelWithToken());
    }
}
