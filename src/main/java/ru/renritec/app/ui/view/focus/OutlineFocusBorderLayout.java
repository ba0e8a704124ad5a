/*
 * Wraps its children in a frame that draws a rounded border as its foreground and clips the
 * children to an outline from FocusOutlineProvider. The corner radius comes from the view's
 * attributes, defaulting to 16 dp, and the stroke is 4 dp. Selection state is copied into the
 * border drawable, and the outline is recomputed on each change.
 */
package ru.renritec.app.ui.view.focus;

import densityutils.DensityUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.FocusOutlineProvider;
import ru.renritec.app.R;
import unnamed.OutlineBorderDrawable;

public final class OutlineFocusBorderLayout extends FrameLayout {
    public final float radius;
    public final float strokeWidth;
    public final OutlineBorderDrawable borderDrawable;

    public OutlineFocusBorderLayout(Context context, AttributeSet attrs, int mask) {
        // The two-argument constructor passes mask 4, which has bit 2 clear, so its attributes are
        // used. The one-argument constructor passes 6, which has bit 2 set, so the attributes
        // become null.
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        // Bit 2 of the mask means the attribute set was not passed
        if ((mask & 2) != 0) {
            attrs = null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FocusBorderLayout, 0, 0);
        float dimension;
        try {
            // Reads index 0 of the styleable as a pixel dimension. The 16 dp default is truncated
            // to whole pixels first, so at density 1.5 it is 24 px.
            dimension = array.getDimension(0, (int) DensityUtils.INSTANCE.dpToPx(16, context));
        } finally {
            array.recycle();
        }
        radius = dimension;
        // Truncated to whole pixels and then stored as a float, so at density 1.5 it is 6.0.
        strokeWidth = (int) DensityUtils.INSTANCE.dpToPx(4, context);
        OutlineBorderDrawable drawable = new OutlineBorderDrawable(radius, strokeWidth);
        setForeground(drawable);
        this.borderDrawable = drawable;
        setOutlineProvider(new FocusOutlineProvider(this, (byte) 0));
        setClipToOutline(true);
    }

    @Override
    public void setSelected(boolean selected) {
        // Returning early when nothing changed skips redrawing the border and recomputing the
        // outline.
        if (isSelected() == selected) {
            return;
        }
        super.setSelected(selected);
        OutlineBorderDrawable drawable = this.borderDrawable;
        if (drawable.selected != selected) {
            drawable.selected = selected;
            drawable.invalidateSelf();
        }
        // Makes the outline provider run again, so clipping can follow the new state.
        invalidateOutline();
    }

    public OutlineFocusBorderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public OutlineFocusBorderLayout(Context context) {
        this(context, null, 6);
    }
}
