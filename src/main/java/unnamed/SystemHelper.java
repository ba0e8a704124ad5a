/*
 * Static pass-throughs for a locale's BCP 47 language tag and the PowerManager's power-save mode
 * flag.
 */
package unnamed;

import android.os.PowerManager;

import java.util.Locale;

public abstract class SystemHelper {

    public static String languageTag(Locale locale) {
        return locale.toLanguageTag();
    }

    public static boolean isPowerSaveEnabled(PowerManager pm) {
        return pm.isPowerSaveMode();
    }
}
