/*
 * Wraps the platform AccessibilityManager taken from a Context; getClass() on the service fails
 * with a NullPointerException when the system returns none.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityChecker implements AccessibilityManager2 {
    public final AccessibilityManager accessibilityManager;

    public AccessibilityChecker(Context context) {
        Object systemService = context.getSystemService("accessibility");
        systemService.getClass();
        this.accessibilityManager = (AccessibilityManager) systemService;
    }
}
