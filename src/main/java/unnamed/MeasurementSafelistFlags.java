/*
 * Creates three boolean measurement flags through one builder bound to the flag content URI, each
 * given true; the event safelist flag is built but only the two store flags are kept.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementSafelistFlags {
   public static final BooleanFlag storeNullSafelistFlag;
   public static final BooleanFlag storeSafelistFlag;

   static {
      Uri uri = FlagContentUris.contentUri();
      FlagBuilder builder = new FlagBuilder(uri, true, true);
      builder.createBoolean("measurement.collection.event_safelist", true);
      storeNullSafelistFlag = builder.createBoolean("measurement.service.store_null_safelist", true);
      storeSafelistFlag = builder.createBoolean("measurement.service.store_safelist", true);
   }
}
