/*
 * Reads the VigoLicenseKey entry from the application's manifest meta-data and returns it as a
 * string. Integer and Long values are converted with String.valueOf. The result is null when the
 * entry is absent, cannot be read or has any other type.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class LicenseKeyReader {

   public final Context context;

   public LicenseKeyReader(Context context) {
      this.context = context;
   }

   public final String readLicenseKey() {
      String licenseKey = null;
      try {
         Context context = this.context;
         ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
         Object metaValue;
         try {
            // If the meta-data bundle is null or the lookup throws, the failure is wrapped here
            // and turned into null below instead of propagating.
            metaValue = applicationInfo.metaData.get("VigoLicenseKey");
         } catch (Throwable th) {
            metaValue = new FailureResult(th);
         }

         if (metaValue instanceof FailureResult) {
            metaValue = null;
         }

         if (metaValue instanceof String) {
            licenseKey = (String) metaValue;
         } else if (metaValue instanceof Integer) {
            licenseKey = String.valueOf(((Number) metaValue).intValue());
         } else if (metaValue instanceof Long) {
            licenseKey = String.valueOf(((Number) metaValue).longValue());
         }
      } catch (Throwable th2) {
         // Errors outside the meta-data lookup are rethrown unchanged. One example is
         // PackageManager.NameNotFoundException for the app's own package, which passes through
         // even though it is a checked exception.
         throw rethrow(th2);
      }
      return licenseKey;
   }

   // Throws the given throwable unchanged, even when it is a checked exception.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is what propagates.
      throw (T) thrown;
   }
}
