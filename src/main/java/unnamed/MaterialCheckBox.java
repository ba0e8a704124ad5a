/*
 * Checkbox that reads button tint, ripple color and a theme-color switch from styled attributes
 * when constructed. When the switch is on and no explicit tint was set, attaching to a window
 * applies a state tint list built from three theme colors. That list is built on first use and
 * cached in tintList.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

public final class MaterialCheckBox extends se0 {
    /**
     * The row order must match the color indices built below: enabled checked, enabled unchecked,
     * disabled checked, disabled unchecked.
     */
    public static final int[][] ENABLED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(AppHelpers.P(context, attributeSet, 2130970177, 2132019018), attributeSet, 0);
        Context context2 = getContext();
        TypedArray G = ViewModelExtensions.G(context2, attributeSet, Styleables.p, 2130970177, 2132019018, new int[0]);
        // Attribute index 0 feeds the button tint, 1 the ripple color, and 2 the theme-color
        // switch, which defaults to false; the array is recycled once all three are read.
        if (G.hasValue(0)) {
            setButtonTintList(TypedNode.H(context2, G, 0));
        }
        if (G.hasValue(1)) {
            setRippleColor(TypedNode.H(context2, G, 1));
        }
        this.useMaterialThemeColors = G.getBoolean(2, false);
        G.recycle();
    }

    /**
     * Built only once, so later theme changes do not alter the cached list. Enabled and checked
     * uses the first theme color at factor 1.0; enabled and unchecked uses the second at 0.54;
     * both disabled states use the second at 0.38, each combined with the third color.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[][] iArr = ENABLED_STATES;
            int[] iArr2 = new int[iArr.length];
            int themeColor = AppUtils.getThemeColor(this, 2130968982);
            int themeColor2 = AppUtils.getThemeColor(this, 2130969005);
            int themeColor3 = AppUtils.getThemeColor(this, 2130969033);
            iArr2[0] = AppUtils.scaleColorAlpha(1.0f, themeColor3, themeColor);
            iArr2[1] = AppUtils.scaleColorAlpha(0.54f, themeColor3, themeColor2);
            iArr2[2] = AppUtils.scaleColorAlpha(0.38f, themeColor3, themeColor2);
            iArr2[3] = AppUtils.scaleColorAlpha(0.38f, themeColor3, themeColor2);
            this.tintList = new ColorStateList(iArr, iArr2);
        }
        return this.tintList;
    }

    /**
     * A null color or a missing background leaves the ripple untouched; one DrawableWrapper layer
     * is unwrapped before checking for a RippleDrawable.
     */
    private void setRippleColor(ColorStateList colorStateList) {
        Drawable background;
        if (colorStateList == null || (background = getBackground()) == null) {
            return;
        }
        if (background instanceof DrawableWrapper) {
            background = ((DrawableWrapper) background).getDrawable();
        }
        if (background instanceof RippleDrawable) {
            ((RippleDrawable) background).setColor(colorStateList);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit button tint takes priority, so the theme colors apply only when no tint list
        // is set.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
