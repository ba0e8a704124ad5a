/*
 * Declares the remote interface for a measurement service, taken through Android's IInterface.
 * Most calls take the app object, some take only an app id string, and each one that returns a
 * value declares RemoteException. None of the void calls declare it. Results from the batch and
 * extras requests come back through a callback argument instead of a return value.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.List;

public interface IMeasurementService extends IInterface {
   void sendEvent(zzbg event, zzr app);

   void notifyApp(zzr app);

   void resetApp(zzr app);

   void sendAppDetails(zzr app, zzaf details);

   /**
    * Returns the event's encoding as raw bytes for the given app id.
    */
   byte[] encodeEvent(zzbg event, String appId) throws RemoteException;

   zzao fetchAppInfo(zzr app) throws RemoteException;

   void setProperty(zzpl property, zzr app);

   void setParameters(Bundle parameters, zzr app);

   void refreshApp(zzr app);

   /**
    * Delivers its results to the callback, not as a return value.
    */
   void requestBatches(zzr app, zzoo request, MeasurementCallback callback);

   void registerApp(zzr app);

   String getAppValue(zzr app) throws RemoteException;

   /**
    * Same lookup as getProperties, but finds the app through the app object instead of an id
    * string.
    */
   List getPropertiesForApp(String first, String second, boolean flag, zzr app) throws RemoteException;

   List getProperties(String appId, String first, String second, boolean flag) throws RemoteException;

   /**
    * Pairs with getEntries, which takes an app id string in place of the app object.
    */
   List getEntriesForApp(String first, String second, zzr app) throws RemoteException;

   void setEntry(zzah entry, zzr app);

   void syncApp(zzr app);

   void sendValues(long timestamp, String first, String second, String third);

   void clearApp(zzr app);

   List getEntries(String appId, String first, String second) throws RemoteException;

   void updateApp(zzr app);

   /**
    * Answers through the listener, like requestBatches.
    */
   void requestWithExtras(zzr app, Bundle extras, RemoteResultListener2 listener);
}
