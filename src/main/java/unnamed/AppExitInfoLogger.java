/*
 * Renders an ApplicationExitInfo with toString and discards the string.
 */
package unnamed;

import android.app.ApplicationExitInfo;

public abstract class AppExitInfoLogger {
    public static void logExitInfo(ApplicationExitInfo applicationExitInfo) {
        applicationExitInfo.toString();
    }
}
