/*
 * Registers three measurement flags against the default config URI at class load. It keeps only
 * the deep-link referrer campaign flag, which defaults to false.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final FlagValue LAST_DEEP_LINK_REFERRER_CAMPAIGN;

    static {
        Uri uri = ConfigUri.defaultUri();
        FlagBuilder flagBuilder = new FlagBuilder(uri, true, true);
        flagBuilder.booleanFlag("measurement.sdk.collection.enable_extend_user_property_size", true);
        LAST_DEEP_LINK_REFERRER_CAMPAIGN = flagBuilder.booleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
        // The argument order differs here: the default value 0 comes before the flag name.
        flagBuilder.longFlag(0L, "measurement.id.sdk.collection.last_deep_link_referrer2");
    }
}
