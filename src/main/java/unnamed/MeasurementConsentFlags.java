/*
 * Static setup registers two flags on a factory bound to the flag content URI. A boolean
 * consent-state flag is registered but not kept, and the long storage-consent support-version flag
 * is kept in storageConsentFlag.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementConsentFlags {
    public static final FlagValue storageConsentFlag;

    static {
        Uri uri = FlagUris.contentUri();
        FlagFactory flagFactory = new FlagFactory(uri, true, true);
        flagFactory.createBooleanFlag("measurement.client.3p_consent_state_v1", true);
        storageConsentFlag = flagFactory.createLongFlag(203600L, "measurement.service.storage_consent_support_version");
    }
}
