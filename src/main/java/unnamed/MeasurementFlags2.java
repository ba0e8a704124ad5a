/*
 * Defines one boolean flag with default false, built at class load through a builder bound to the
 * URI from FlagUris.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 {
    public static final Flag uploadOnBackgroundedDev;

    static {
        Uri uri = FlagUris.getUri();
        uploadOnBackgroundedDev = new FlagBuilder(uri, true, true).booleanFlag("measurement.sgtm.client.upload_on_backgrounded.dev", false);
    }
}
