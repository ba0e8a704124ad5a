/*
 * A TV image button that paints a rounded, colored background behind its image and grows it
 * outwards while focused or selected. Colors, the focused growth and the corner radius come from
 * XML attributes. Each drawable-state change cancels any running animator and starts a new 150 ms
 * one from the current animatedFraction to focusedRadius or 0. onDraw expands the background
 * rectangle by animatedFraction on every side, and the animator is cancelled and cleared on
 * detach.
 */
package ru.renritec.uikit.tv.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.TvStyleables;
import unnamed.ViewAnimatorUpdateListener;

public final class TvImageButton extends AppCompatImageView {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Distance in pixels the background grows past each edge when focused or selected; the corner
     * shape comes from cornerRadius.
     */
    public final float focusedRadius;
    public final float cornerRadius;
    public final Paint paint;
    public int normalColor;
    public int focusedColor;
    /**
     * Null until the first state change and again after detach; replaced by a new animator on
     * every state change.
     */
    public ValueAnimator animator;
    public float animatedFraction;

    public TvImageButton(Context context) {
        // Flags 6 has bit 2 set, so attributes are ignored; flags 4 in the next constructor keeps
        // attrs.
        this(context, null, 6);
    }

    public TvImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public TvImageButton(Context context, AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, 0);
        AttributeSet styleAttrs = (flags & 2) != 0 ? null : attrs;

        // Paint(1) is ANTI_ALIAS_FLAG, so the rounded corners are smoothed.
        this.paint = new Paint(1);

        TypedArray typedArray = context.obtainStyledAttributes(styleAttrs, TvStyleables.IMAGE_BUTTON);

        ColorStateList colorStateList = typedArray.getColorStateList(0);
        if (colorStateList != null) {

            this.normalColor = colorStateList.getDefaultColor();
            // The focused color is the list's color for state_focused; the 0 passed is used only
            // if no entry matches. Both colors stay 0 without the attribute.
            this.focusedColor = colorStateList.getColorForState(new int[]{android.R.attr.state_focused}, 0);
        }
        // Missing dimensions default to 0, giving no growth and square corners.
        this.focusedRadius = typedArray.getDimension(1, 0.0f);
        this.cornerRadius = typedArray.getDimension(2, 0.0f);
        typedArray.recycle();
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        boolean focused = this.isFocused() || this.isSelected();
        float target = focused ? this.focusedRadius : 0.0f;
        ValueAnimator animator = this.animator;
        // The running animation is stopped first, so only one animator runs at a time.
        if (animator != null) {
            animator.cancel();
        }
        // A new animator is built on every call, even when the value already equals the target. It
        // starts from the current value, so a reversal mid-way continues smoothly.
        ValueAnimator newAnimator = ValueAnimator.ofFloat(new float[]{this.animatedFraction, target});
        ViewAnimatorUpdateListener listener = new ViewAnimatorUpdateListener(this, (byte) 3);
        newAnimator.addUpdateListener(listener);
        newAnimator.setDuration(150L);
        newAnimator.start();
        this.animator = newAnimator;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        // Cleared so the next state change starts with a fresh animator and no reference to the
        // cancelled one remains.
        this.animator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        boolean focused = this.isFocused() || this.isSelected();
        int color = focused ? this.focusedColor : this.normalColor;
        Paint paint2 = this.paint;
        paint2.setColor(color);
        // E.g. a 48 x 48 view with 3 px growth draws from (-3, -3) to (51, 51), before
        // super.onDraw so the image sits on top.
        canvas.drawRoundRect(-this.animatedFraction, -this.animatedFraction, (float)this.getMeasuredWidth() + this.animatedFraction, (float)this.getMeasuredHeight() + this.animatedFraction, this.cornerRadius, this.cornerRadius, paint2);
        super.onDraw(canvas);
    }
}
