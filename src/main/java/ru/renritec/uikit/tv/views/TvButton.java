/*
 * A focus-aware TV text button that paints its own rounded background behind the text. Colors, a
 * focus offset, the corner radius and whether to centre a left drawable come from XML attributes.
 * When focus or selection changes, drawableStateChanged switches between bold and regular fonts
 * and animates towards focusedOffset or 0. onDraw grows the background rectangle outwards by
 * animatedFraction, and onMeasure sizes the text with the bold font so the focused state fits the
 * measured size.
 */
package ru.renritec.uikit.tv.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.renritec.uikit.R;

import unnamed.ArrayUtils;
import unnamed.TvStyleables;
import unnamed.TypefaceLoader;
import unnamed.ViewAnimatorUpdateListener;

public final class TvButton extends AppCompatTextView {
    public static final int DEFAULT_FLAGS = 0;
    public final Typeface boldTypeface;
    public final boolean centerCompoundDrawable;
    public final float cornerRadius;
    public final float focusedOffset;
    public final Typeface regularTypeface;
    public final ValueAnimator animator;
    /**
     * Current outward growth of the background in pixels, read by onDraw and used as the start
     * value of each new animation.
     */
    public float animatedFraction;
    public final Paint paint;
    /**
     * Both colors stay 0, fully transparent, when no color list attribute is given.
     */
    public int normalColor;
    public int focusedColor;

    public TvButton(Context context) {
        // Flags 6 has bit 2 set, so attributes are ignored; flags 4 in the next constructor leaves
        // bit 2 clear and keeps attrs.
        this(context, null, 6);
    }

    public TvButton(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public TvButton(Context context, AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, 0);
        AttributeSet styleAttrs = (flags & 2) != 0 ? null : attrs;
        // Paint(1) is ANTI_ALIAS_FLAG, so the rounded corners are smoothed.
        this.paint = new Paint(1);

        // Both ends start at 0; the real range is set with setFloatValues before every start in
        // drawableStateChanged.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 0.0f});

        ViewAnimatorUpdateListener listener = new ViewAnimatorUpdateListener(this, (byte) 2);
        animator.addUpdateListener(listener);
        // Each focus transition lasts 150 ms.
        animator.setDuration(150L);
        this.animator = animator;
        // Both fonts are loaded once here so setBoldTypeface only swaps references.
        this.boldTypeface = TypefaceLoader.loadTypeface(context, R.font.roboto_medium);
        this.regularTypeface = TypefaceLoader.loadTypeface(context, R.font.roboto_regular);

        TypedArray typedArray = context.obtainStyledAttributes(styleAttrs, TvStyleables.BUTTON);
        ColorStateList colorStateList = typedArray.getColorStateList(1);
        if (colorStateList != null) {
            this.normalColor = colorStateList.getDefaultColor();
            // The focused color is the list's color for state_focused; the 0 passed is used only
            // if no entry matches. The selected state reuses this color in onDraw.
            this.focusedColor = colorStateList.getColorForState(new int[]{android.R.attr.state_focused}, 0);
        }
        // Missing dimensions default to 0, giving no growth and square corners.
        this.focusedOffset = typedArray.getDimension(2, 0.0f);
        this.cornerRadius = typedArray.getDimension(3, 0.0f);
        this.centerCompoundDrawable = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    private final void setBoldTypeface(boolean value) {
        // Changes the typeface of the text paint used for measuring and drawing text, not the
        // background paint field.
        this.getPaint().setTypeface(value ? this.boldTypeface : this.regularTypeface);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Selection is treated like focus, so a selected but unfocused button also looks focused.
        boolean isFocused = this.isFocused() || this.isSelected();
        this.setBoldTypeface(isFocused);
        ValueAnimator animator = this.animator;
        float target = isFocused ? this.focusedOffset : 0.0f;
        // Already at the target: any running animation is stopped and nothing restarts. Otherwise
        // the animation restarts from the current value, so a reversal mid-way continues from
        // there, e.g. from 2.5 back to 0, without jumping.
        if (this.animatedFraction == target) {
            animator.cancel();
        } else {
            animator.cancel();
            animator.setFloatValues(new float[]{this.animatedFraction, target});
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation so it does not keep running after the view leaves the window.
        this.animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        boolean focused = this.isFocused() || this.isSelected();
        int color = focused ? this.focusedColor : this.normalColor;
        Paint paint = this.paint;
        paint.setColor(color);
        // The background extends animatedFraction beyond every edge; e.g. a 100 x 40 view with 4
        // px gives (-4, -4) to (104, 44). It is drawn before super.onDraw so the text lands on
        // top.
        canvas.drawRoundRect(-this.animatedFraction, -this.animatedFraction, this.getMeasuredWidth() + this.animatedFraction, this.getMeasuredHeight() + this.animatedFraction, this.cornerRadius, this.cornerRadius, paint);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with bold font to ensure layout fits focused state
        this.setBoldTypeface(true);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The font matching the current focus state is restored right after sizing, so the visible
        // text has the right weight.
        this.setBoldTypeface(this.isFocused() || this.isSelected());
        // Centring sets equal horizontal padding to half the width left after the drawable,
        // drawable padding and text; e.g. width 200, drawable 24, padding 8, text 100 gives (200 -
        // 132) / 2 = 34 per side.
        if (this.centerCompoundDrawable) {
            Drawable[] drawables = this.getCompoundDrawables();
            // getCompoundDrawables orders left, top, right, bottom, so the first entry is the left
            // drawable; without one the padding is left alone.
            Drawable drawable = (Drawable)ArrayUtils.firstOrNull(drawables);
            if (drawable != null) {
                // The text is measured with the typeface just restored, not with the bold one used
                // by super.onMeasure.
                int textWidth = (int)this.getPaint().measureText(this.getText().toString());
                int writtenWidth = drawable.getIntrinsicWidth() + this.getCompoundDrawablePadding() + textWidth;
                int padding = (this.getMeasuredWidth() - writtenWidth) / 2;
                this.setPadding(padding, this.getPaddingTop(), padding, this.getPaddingBottom());
            }
        }
    }
}
