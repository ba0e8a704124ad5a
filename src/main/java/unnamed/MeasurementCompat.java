/*
 * Wraps an r08 measurement implementation, chosen by create from the device's SDK and extension
 * versions, and exposes its operations as pl7 results. Each status or registration call starts a
 * coroutine with uo8.k on a scope from jr2.b(e14.a). That coroutine runs an m08, n08 or o08 body
 * holding this wrapper and its arguments, and the job is converted through iw0.n.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.InputEvent;

public final class MeasurementCompat {
   public final r08 delegate;

   public MeasurementCompat(r08 delegate) {
      this.delegate = delegate;
   }

   /**
    * Returns null when no implementation fits. On SDK 33 or higher with extension version 5 or
    * more, a k08 over the system MeasurementManager is used. Otherwise, on 31 or 32 with a high
    * enough version, the result of a j08 factory is used.
    */
   public static final MeasurementCompat create(Context context) {
      context.getClass();
      int sdkVersion = Build.VERSION.SDK_INT;
      jh extensionInfo = jh.a;
      if (sdkVersion >= 33) {
         extensionInfo.a();
      }
      int noVersion = 0;
      int extensionVersion = sdkVersion >= 33 ? extensionInfo.a() : 0;
      MeasurementCompat none = null;
      r08 impl;
      if (extensionVersion >= 5) {
         Object systemService = context.getSystemService(MeasurementManager.class);
         systemService.getClass();
         MeasurementManager manager = (MeasurementManager) systemService;
         impl = new k08(manager);
      } else {
         hh backportInfo = hh.a;
         // On API 31/32 the backported measurement API is used when its version is high enough.
         if ((sdkVersion == 31 || sdkVersion == 32 ? backportInfo.a() : noVersion) >= 9) {
            j08 factory = new j08(context);
            Object created;
            try {
               created = factory.invoke(context);
            } catch (NoClassDefFoundError e) {
               int currentSdk = Build.VERSION.SDK_INT;
               if (currentSdk == 31 || currentSdk == 32) {
                  backportInfo.a();
               }
               created = null;
            }
            impl = (r08) created;
         } else {
            impl = null;
         }
      }
      return impl != null ? new MeasurementCompat(impl) : none;
   }

   public pl7 getMeasurementApiStatus() {
      return iw0.n(uo8.k(jr2.b(e14.a), null, new m08(this, null), 3));
   }

   public pl7 registerSource(fr3 sourceRegistrationRequest) {
      throw null;
   }

   public pl7 registerSourceWithEvent(Uri attributionSource, InputEvent sourceRegistrationRequest) {
      attributionSource.getClass();
      return iw0.n(uo8.k(jr2.b(e14.a), null, new n08(this, attributionSource, sourceRegistrationRequest, null), 3));
   }

   public pl7 registerTrigger(Uri trigger) {
      trigger.getClass();
      return iw0.n(uo8.k(jr2.b(e14.a), null, new o08(this, trigger, null), 3));
   }

   public pl7 registerWebSource(ycd request) {
      throw null;
   }

   public pl7 registerWebResponse(a8g request) {
      throw null;
   }

   public pl7 registerWebTrigger(z7g request) {
      throw null;
   }
}
