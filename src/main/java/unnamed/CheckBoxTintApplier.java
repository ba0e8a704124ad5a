/*
 * Tints the check box's drawables from its o color list, and does nothing while o is null. apply
 * sets the whole list, so the drawable follows its own state. onDrawableSet fixes a single color
 * for the box's s state and falls back to the list's default color.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class CheckBoxTintApplier extends DrawableSlot {

    public final com.google.android.material.checkbox.b checkBox;

    public CheckBoxTintApplier(com.google.android.material.checkbox.b checkBox) {
        this.checkBox = checkBox;
    }

    @Override // unnamed.DrawableSlot
    public final void apply(Drawable drawable) {
        ColorStateList colorStateList = this.checkBox.o;
        if (colorStateList != null) {
            drawable.setTintList(colorStateList);
        }
    }

    @Override // unnamed.DrawableSlot
    public final void onDrawableSet(Drawable drawable) {
        com.google.android.material.checkbox.b box = this.checkBox;
        ColorStateList colorStateList = box.o;
        if (colorStateList != null) {
            drawable.setTint(colorStateList.getColorForState(box.s, colorStateList.getDefaultColor()));
        }
    }
}
