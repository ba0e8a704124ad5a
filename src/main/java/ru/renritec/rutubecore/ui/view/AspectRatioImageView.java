/*
 * An image view whose measured height is its measured width times an optional ratio. The ratio is
 * read from a styled attribute at construction or set later. With no ratio, the height is the
 * height spec's size as it stands.
 */
package ru.renritec.rutubecore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ViewStyleables;

public final class AspectRatioImageView extends AppCompatImageView {
    /**
     * Height-to-width factor read by onMeasure; null means the height follows the height spec.
     */
    public Float aspectRatio;

    public AspectRatioImageView(Context context) {
        // 6 has bit 2 set, so the styled-attribute lookup gets a null set.
        this(context, null, 6);
    }

    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        // 4 leaves bit 2 clear, so the given attribute set is kept.
        this(context, attributeSet, 4);
    }

    // Bit 2 of the mask drops the attribute set.
    public AspectRatioImageView(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes((mask & 2) != 0 ? null : attributeSet, ViewStyleables.ASPECT_RATIO_ATTRS, 0, 0);
        // Float.MIN_VALUE, the smallest positive float, marks an undeclared attribute, so only a
        // declared ratio is applied.
        float ratio = obtainStyledAttributes.getFloat(0, Float.MIN_VALUE);
        if (ratio != Float.MIN_VALUE) {
            setAspectRatio(Float.valueOf(ratio));
        }
        obtainStyledAttributes.recycle();
    }

    public final Float getAspectRatio() {
        return this.aspectRatio;
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Number measuredHeight;
        Float ratio = this.aspectRatio;
        if (ratio != null) {
            // E.g. ratio 0.5625 and width 1080 give 607.5, which intValue below truncates to 607.
            // Spec modes are ignored and super.onMeasure is never called.
            measuredHeight = Float.valueOf(ratio.floatValue() * View.MeasureSpec.getSize(widthMeasureSpec));
        } else {
            measuredHeight = Integer.valueOf(View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), measuredHeight.intValue());
    }

    public final void setAspectRatio(Float ratio) {
        this.aspectRatio = ratio;
        // Requests a new layout so the ratio takes effect in the next measure pass.
        requestLayout();
    }
}
