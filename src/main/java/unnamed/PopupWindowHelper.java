package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

/**
 * Both setters exist only on newer Android API levels, so calls need a version check first.
 */
public abstract class PopupWindowHelper {
    public static void applyEpicenterBounds(PopupWindow popupWindow, Rect epicenterBounds) {
        popupWindow.setEpicenterBounds(epicenterBounds);
    }

    public static void applyClippedToScreen(PopupWindow popupWindow, boolean value) {
        popupWindow.setIsClippedToScreen(value);
    }
}
