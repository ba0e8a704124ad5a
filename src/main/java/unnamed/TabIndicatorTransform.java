/*
 * Moves a TabLayout indicator drawable between two tabs as the fraction f goes from 0 to 1,
 * keeping the drawable's top and bottom. Mode 0 slides the left and right edges at different
 * speeds. Any other mode puts the indicator on one of the two tabs and sets its alpha from f.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorTransform
extends ComposePreviews {
    public final byte mode;

    public TabIndicatorTransform(byte mode) {
        super((byte)8);
        this.mode = mode;
    }

    @Override
    public void setIndicatorBounds(TabLayout tabLayout, View view, View view2, float f, Drawable drawable2) {
        switch (this.mode) {
            case 0: {
                RectF rectF = ComposePreviews.getTabBounds(tabLayout, view);
                RectF rectF2 = ComposePreviews.getTabBounds(tabLayout, view2);
                float f2;
                float f3;
                // The edge in the direction of travel leads. For a move to the right, the right
                // edge uses sin, which rises fast early, and the left edge uses 1 - cos, which
                // rises slowly; a move to the left swaps them. At f = 0.5 the angle is π/4, giving
                // about 0.71 for sin and 0.29 for 1 - cos, so the indicator is stretched midway.
                if (rectF.left < rectF2.left) {
                    double angle = f * 3.141592653589793 / 2.0;
                    f2 = (float)(1.0 - Math.cos(angle));
                    f3 = (float)Math.sin(angle);
                } else {
                    double angle = f * 3.141592653589793 / 2.0;
                    f2 = (float)Math.sin(angle);
                    f3 = (float)(1.0 - Math.cos(angle));
                }
                drawable2.setBounds(InterpolatorConstants.lerpInt(f2, (int)rectF.left, (int)rectF2.left), drawable2.getBounds().top, InterpolatorConstants.lerpInt(f3, (int)rectF.right, (int)rectF2.right), drawable2.getBounds().bottom);
                return;
            }
            default: {
                // Bounds come from the first tab while f is below 0.5 and from the second tab from
                // 0.5 on.
                RectF rectF = ComposePreviews.getTabBounds(tabLayout, f < 0.5f ? view : view2);
                float f2 = f < 0.5f ? InterpolatorConstants.remapClamped(1.0f, 0.0f, 0.0f, 0.5f, f) : InterpolatorConstants.remapClamped(0.0f, 1.0f, 0.5f, 1.0f, f);
                drawable2.setBounds((int)rectF.left, drawable2.getBounds().top, (int)rectF.right, drawable2.getBounds().bottom);
                // The fraction from remapClamped is scaled to the 0 to 255 alpha range.
                drawable2.setAlpha((int)(f2 * 255.0f));
                return;
            }
        }
    }
}
