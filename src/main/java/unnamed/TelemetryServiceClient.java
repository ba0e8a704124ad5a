/*
 * Google Play services client for the client telemetry service. The constructor passes the fixed
 * id 270 to the base client. The base client binds using the start action and service descriptor,
 * turns the returned binder into a proxy, and requires an APK version of at least 203400000.
 * Request extras carry the optional api string taken from options.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class TelemetryServiceClient extends GmsServiceClient {
   public final StringKey options;

   public TelemetryServiceClient(Context context, Looper looper, ClientOptions clientOptions, StringKey options, ConnectionListener connectionCallbacks, ConnectionListener connectionFailedListener) {
      super(context, looper, 270, clientOptions, connectionCallbacks, connectionFailedListener);
      this.options = options;
   }

   /**
    * A null binder yields null. A local interface is reused when it already is a
    * TelemetryServiceProxy; otherwise the binder is wrapped in a new proxy.
    */
   @Override
   public final IInterface createServiceInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface service = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
         if(service instanceof TelemetryServiceProxy) {
            service = (TelemetryServiceProxy)service;
         } else {
            service = new TelemetryServiceProxy(binder);
         }

         return (IInterface)service;
      }
   }

   @Override
   public final Feature[] getApiFeatures() {
      return CoreUtils.telemetryFeatures;
   }

   /**
    * Puts the api entry only when options.value is non-null, so the bundle is empty otherwise; a
    * null options reference throws at getClass.
    */
   @Override
   public final Bundle getServiceRequestExtras() {
      StringKey options = this.options;
      options.getClass();
      Bundle extras = new Bundle();
      String api = options.value;
      if(api != null) {
         extras.putString("api", api);
      }

      return extras;
   }

   @Override
   public final int getMinApkVersion() {
      return 203400000;
   }

   @Override
   public final String getServiceDescriptor() {
      return "com.google.android.gms.common.internal.service.IClientTelemetryService";
   }

   @Override
   public final String getStartServiceAction() {
      return "com.google.android.gms.common.telemetry.service.START";
   }

   /**
    * Returns true unconditionally.
    */
   @Override
   public final boolean isServiceEnabled() {
      return true;
   }
}
