/*
 * Reacts to accessibility touch-exploration changes by toggling whether the search icon is exposed
 * to accessibility services, but only when the text view has no input type.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final SearchHost host;

    public TouchExplorationListener(SearchHost searchHost) {
        this.host = searchHost;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        SearchHost host = this.host;
        TextView textView = host.textView;
        if (textView != null) {
            // A non-zero input type means the text view takes input, so the icon is left alone; a
            // missing text view likewise changes nothing.
            if (textView.getInputType() != 0) {
                return;
            }
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is YES, so the icon is hidden from
            // accessibility while touch exploration is on.
            host.iconView.setImportantForAccessibility(enabled ? 2 : 1);
        }
    }
}
