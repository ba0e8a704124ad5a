/*
 * Client-side binder proxy for the IUploadBatchesCallback interface: S0 gets a parcel from
 * obtainParcelWithToken, writes the zzoq result as a parcelable, and sends it with transactOneway.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzoq;

public final class UploadBatchesCallbackProxy extends RemoteProxy implements IUploadBatchesCallback {
   public UploadBatchesCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.measurement.internal.IUploadBatchesCallback", (byte)4);
   }

   @Override
   public final void S0(zzoq result) throws RemoteException {
      Parcel parcel = this.obtainParcelWithToken();
      ParcelHelper.writeParcelable(parcel, result);
      this.transactOneway(parcel);
   }
}
