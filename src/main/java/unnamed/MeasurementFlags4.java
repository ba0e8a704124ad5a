/*
 * Creates one boolean flag, defaulting to false, at class load, bound to the content URI from
 * PhenotypeUris.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags4 {
    public static final FlagValue disableInstanceIdFlag;

    static {
        Uri uri = PhenotypeUris.contentUri();
        disableInstanceIdFlag = new FlagFactory(uri, true, true).createBooleanFlag("measurement.integration.disable_firebase_instance_id", false);
    }
}
