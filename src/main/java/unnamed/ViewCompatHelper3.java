/*
 * Static forwarders to View methods; getStateDescription exists only from Android API level 30, so
 * callers must check the level first.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewCompatHelper3 {

    public static WindowInsets applyInsets(View view, WindowInsets windowInsets) {
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static CharSequence stateDescription(View view) {
        return view.getStateDescription();
    }
}
