/*
 * On each layout change, marks the popup's whole area, from (0, 0) to width by height, as excluded
 * from system gestures.
 */
package unnamed;

import android.graphics.Rect;

public class GestureExclusionModifier extends PropertyDescriptorFactory {
    @Override
    public final void onLayoutChanged(PopupLayout popupLayout, int width, int height) {
        popupLayout.setSystemGestureExclusionRects(DelayHelper2.listOf(new Rect[]{new Rect(0, 0, width, height)}));
    }

    public GestureExclusionModifier(byte b) {
        super(b);
    }
}
