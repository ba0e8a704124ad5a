/*
 * Clips its children to a rounded rectangle and, while selected, draws a white 4 dp stroke just
 * outside that rectangle. The corner radius defaults to 16 dp, can come from a styled dimension
 * attribute, and can be changed later. Selection and radius changes invalidate the view, so
 * dispatchDraw redraws with the new state.
 */
package ru.renritec.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import densityutils.DensityUtils;
import unnamed.Styleables;

public final class FocusBorderLayout
extends FrameLayout {
    /**
     * Half the stroke width, used to push the stroke outward so its inner edge meets the view
     * edge.
     */
    public final float borderInset;
    public float cornerRadius;
    /**
     * The rects and the path are reused on every draw instead of being allocated each frame.
     */
    public final RectF contentRect;
    public final RectF borderRect;
    public final Path clipPath;
    public final Paint borderPaint;

    @Override
    public void setSelected(boolean bl) {
        if (this.isSelected() == bl) {
            return;
        }
        super.setSelected(bl);
        this.invalidate();
    }

    public FocusBorderLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public FocusBorderLayout(Context context, AttributeSet attributeSet, int n) {
        super(context, (n & 2) != 0 ? null : attributeSet, 0);
        this.cornerRadius = DensityUtils.INSTANCE.dpToPx(16, context);
        float f = DensityUtils.INSTANCE.dpToPx(4, context);
        this.borderInset = f / 2.0f;
        this.contentRect = new RectF();
        this.borderRect = new RectF();
        this.clipPath = new Path();
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        paint.setColor(-1);
        paint.setStrokeWidth(f);
        this.borderPaint = paint;
        TypedArray array = context.obtainStyledAttributes((n & 2) != 0 ? null : attributeSet, Styleables.FocusBorderLayout, 0, 0);
        this.cornerRadius = array.getDimension(0, this.cornerRadius);
        array.recycle();
        this.setWillNotDraw(false);
    }

    public FocusBorderLayout(Context context) {
        this(context, null, 6);
    }

    public final void setCornerRadius(float f) {
        if (this.cornerRadius == f) {
            return;
        }
        this.cornerRadius = f;
        this.invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Calling save, and restoreToCount in finally, limits the clip to the children even if
        // their drawing throws.
        int n = canvas.save();
        try {
            this.contentRect.set(0.0f, 0.0f, (float)this.getWidth(), (float)this.getHeight());
            this.clipPath.reset();
            this.clipPath.addRoundRect(this.contentRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
            canvas.clipPath(this.clipPath);
            super.dispatchDraw(canvas);
        }
        finally {
            canvas.restoreToCount(n);
        }
        // The border is drawn outside the clipped content
        if (this.isSelected()) {
            float f = -this.borderInset;
            float f2 = (float)this.getWidth() + this.borderInset;
            float f3 = (float)this.getHeight() + this.borderInset;
            this.borderRect.set(f, f, f2, f3);
            // Example: with a 2 px inset and a 16 px radius on a 200 x 100 view, the border rect
            // is -2, -2, 202, 102 with radius 18, concentric with the clip.
            f = this.cornerRadius + this.borderInset;
            canvas.drawRoundRect(this.borderRect, f, f, this.borderPaint);
        }
    }
}
