/*
 * Binder callback that receives a list of trigger URI records and publishes it through a shared
 * AtomicReference to a waiting thread.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends BinderStub implements RemoteResultListener2 {
   public final AtomicReference resultReference;

   // Stores the result and wakes up the threads waiting on the reference.
   @Override
   public final void onResult(List result) {
      AtomicReference reference = this.resultReference;
      // notifyAll needs the reference's monitor, so setting and notifying must happen inside this
      // block or it throws IllegalMonitorStateException.
      synchronized(reference) {
         reference.set(result);
         reference.notifyAll();
      }
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      // Only code 2 is handled: the list is unparceled with zzoh.CREATOR, the parcel is checked
      // for leftover data, and any other code returns false to report it as not handled.
      if (code == 2) {
         ArrayList result = data.createTypedArrayList(zzoh.CREATOR);
         ParcelChecks.enforceNoDataAvail(data);
         onResult(result);
         return true;
      }

      return false;
   }

   public TriggerUrisCallbackStub(MeasurementHost host, AtomicReference resultReference) {
      super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
      this.resultReference = resultReference;
   }
}
