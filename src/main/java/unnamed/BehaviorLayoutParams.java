/*
 * Layout parameters that carry one mutable Behavior alongside the base sizing data. Each
 * constructor only forwards to the matching LayoutParamsBase constructor, taking explicit sizes,
 * XML attributes or existing params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class BehaviorLayoutParams extends LayoutParamsBase {
    /**
     * No constructor sets this, so it stays null until a caller assigns it.
     */
    public Behavior behavior;

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }

    public BehaviorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
