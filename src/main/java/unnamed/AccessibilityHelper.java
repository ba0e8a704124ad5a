/*
 * Static helpers that each forward one call to the platform: they read or set accessibility data
 * on an AccessibilityNodeInfo, ask an AccessibilityManager whether the current request comes from
 * an accessibility tool, or set a TextView's line height.
 */
package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class AccessibilityHelper {
    /**
     * Returns the platform's shared scroll-in-direction action object rather than building a new
     * action.
     */
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * Fills the caller's Rect with the node's window bounds; nothing is returned.
     */
    public static void getBoundsInWindow(AccessibilityNodeInfo node, Rect bounds) {
        node.getBoundsInWindow(bounds);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {
        return node.getContainerTitle();
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo node) {
        return node.isAccessibilityDataSensitive();
    }

    public static boolean isRequestFromAccessibilityTool(AccessibilityManager manager) {
        return manager.isRequestFromAccessibilityTool();
    }

    public static void setAccessibilityDataSensitive(AccessibilityNodeInfo node, boolean sensitive) {
        node.setAccessibilityDataSensitive(sensitive);
    }

    /**
     * The unit is a TypedValue complex unit, so the same value is read as pixels, sp or dp
     * depending on it.
     */
    public static void setLineHeight(TextView textView, int unit, float value) {
        textView.setLineHeight(unit, value);
    }

}
