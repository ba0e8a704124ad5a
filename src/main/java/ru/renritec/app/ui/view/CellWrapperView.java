/*
 * Wraps a grid cell in a frame that reacts to selection. Selecting it animates a scale-up and a
 * lift over 120 ms, and deselecting animates it back to scale 1 and zero elevation. While it is
 * selected, a white rounded stroke is drawn over the children, and content is clipped to a rounded
 * outline with the same corner radius. The selected scale comes from a styled attribute or, when
 * that attribute is zero or absent, from the parent's width.
 */
package ru.renritec.app.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.RoundedOutlineProvider;
import unnamed.Styleables;
import unnamed.SynchronizedLazy;

public final class CellWrapperView
extends FrameLayout {
    /**
     * Width in pixels subtracted from the parent width when the scale is derived; it starts at 6
     * dp and can be changed through the setter.
     */
    public float scaleOffset;
    public final float selectedElevation;
    public final float selectedScale;
    public final float cornerRadius;
    public final float strokeInset;
    public final Paint strokePaint;
    /**
     * Builds one interpolator on first use and reuses it for every animation.
     */
    public final SynchronizedLazy interpolatorLazy;

    public final float getScaleOffset() {
        return this.scaleOffset;
    }

    public final void setScaleOffset(float f) {
        this.scaleOffset = f;
    }

    private final AccelerateDecelerateInterpolator getAccelerateDecelerateInterpolator() {
        return (AccelerateDecelerateInterpolator)this.interpolatorLazy.getValue();
    }

    @Override
    public void setSelected(boolean bl) {
        // Ignoring an unchanged state avoids restarting the animation on repeated calls.
        if (bl == this.isSelected()) {
            return;
        }
        super.setSelected(bl);
        if (bl) {
            ViewParent parent = this.getParent();
            View view = parent instanceof View ? (View)parent : null;
            if (view != null) {
                // A fixed scale from the attributes wins; otherwise grow to the parent width minus the offset
                Float f3 = this.selectedScale != 0.0f ? Float.valueOf(this.selectedScale) : null;
                // Example: parent width 300, offset 12 px and measured width 290 give (300 - 12) /
                // 290, about 0.99.
                float f2 = f3 != null ? f3.floatValue() : ((float)view.getWidth() - this.scaleOffset) / (float)this.getMeasuredWidth();
                this.animate().scaleX(f2).scaleY(f2).translationZ(this.selectedElevation).setDuration(120L).setInterpolator(this.getAccelerateDecelerateInterpolator()).start();
                return;
            }
        }
        // Also reached when the cell is selected but its parent is not a View, so such a cell
        // stays at normal size.
        this.animate().scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).setDuration(120L).setInterpolator(this.getAccelerateDecelerateInterpolator()).start();
    }

    public CellWrapperView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 12);
    }

    public CellWrapperView(Context context, AttributeSet attributeSet, int n) {
        super(context, (n & 2) != 0 ? null : attributeSet, 0, 0);
        this.selectedElevation = 6.0f;
        this.scaleOffset = 6.0f * Resources.getSystem().getDisplayMetrics().density;
        this.cornerRadius = 6.0f * Resources.getSystem().getDisplayMetrics().density;
        float f = 2.0f * Resources.getSystem().getDisplayMetrics().density;
        // Half the 2 dp stroke width; a stroke is centred on its path, so insetting by half keeps
        // the whole line inside the view.
        this.strokeInset = f / 2.0f;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(f);
        this.strokePaint = paint;
        this.interpolatorLazy = new SynchronizedLazy(() -> new AccelerateDecelerateInterpolator());
        this.setWillNotDraw(false);
        this.setTranslationZ(0.0f);
        this.setOutlineProvider(new RoundedOutlineProvider(this.cornerRadius));
        this.setClipToOutline(true);
        TypedArray array = context.obtainStyledAttributes((n & 2) != 0 ? null : attributeSet, Styleables.CellWrapperView);
        // Zero, the default when the attribute is missing, means no fixed scale.
        this.selectedScale = array.getFloat(0, 0.0f);
        array.recycle();
    }

    public CellWrapperView(Context context) {
        this(context, null, 14);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!this.isSelected()) {
            return;
        }
        float f = (float)this.getWidth() - this.strokeInset;
        float f2 = (float)this.getHeight() - this.strokeInset;
        canvas.drawRoundRect(this.strokeInset, this.strokeInset, f, f2, this.cornerRadius, this.cornerRadius, this.strokePaint);
    }

    public static final int DEFAULT_VALUE = 0;
}
