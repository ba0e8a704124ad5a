/*
 * A horizontal LinearLayout holding a single CheckCircleView sized to wrap its content, with a
 * DimensionSet built from the view's resources at construction.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

public final class IconRowLayout extends LinearLayout {
    public final DimensionSet dimens;
    public final CheckCircleView iconView;

    public IconRowLayout(Context context) {
        super(context, null, 0);
        Resources resources = getResources();
        resources.getClass();
        this.dimens = CommonUtils.buildDimensions(resources);
        CheckCircleView checkCircleView = new CheckCircleView(context);
        checkCircleView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.iconView = checkCircleView;
        // 0 is LinearLayout.HORIZONTAL, and -2 in the child's layout params is WRAP_CONTENT for
        // both width and height.
        setOrientation(0);
        addView(this.iconView);
    }
}
