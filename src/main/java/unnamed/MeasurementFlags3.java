/*
 * Defines one static c1h flag, read through mj2 when the class loads, with false as its default.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags3 {
   public static final c1h removeConflictingDevFlag;

   static {
      Uri uri = a1h.a();
      removeConflictingDevFlag = (new mj2(uri, true, true)).s("measurement.remove_conflicting_first_party_apis.dev", false);
   }
}
