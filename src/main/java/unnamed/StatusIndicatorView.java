/*
 * A custom view drawing a checkbox-like indicator: a rounded stroke outline, plus a filled rounded
 * square and an icon that appear by scaling up and fading in. updateFromModel reads the current
 * model to pick colors, the icon and its tint, then either starts two 300 ms animators or sets the
 * final scale and alpha at once. onDraw reads the scale, alpha, colors and icon that
 * updateFromModel stored. Animators are ended when the view is detached or hidden. setCurrentModel
 * only stores the model, so updateFromModel must be called afterwards to apply it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import kotlin.math.MathKt;

public final class StatusIndicatorView extends ModelBoundView {
    public final CheckboxColors colors;
    public final CheckboxSizes sizes;
    /**
     * Scale of the fill and icon around the view center; at or below the scale range minimum (0.6)
     * the fill is not drawn.
     */
    public float scale;
    /**
     * Multiplier from 0 to 1 applied to the alpha of the fill color and the icon tint when
     * drawing.
     */
    public float fillAlpha;
    public int fillColor;
    public int iconTint;
    public Drawable icon;
    /**
     * Resource id of the current icon; state 0 keeps whatever was set before, so it stays null
     * until another state assigns one.
     */
    public Integer iconRes;
    /**
     * Minimum values for the appear animation: 0.6 for scale and 0.0 for alpha; 1.0 is the fully
     * shown value for both.
     */
    public final AnimationRanges interpolators;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final ValueAnimator strokeAnimator;
    public final ValueAnimator scaleAnimator;
    public CheckboxModel3 currentModel;

    public StatusIndicatorView(Context context) {
        super(context, null, 0, 0);
        // Starts with a default, enabled model so getCurrentModel never returns null before a
        // model is set.
        this.currentModel = new CheckboxModel3(CheckboxState.DEFAULT, CheckboxVariant.DEFAULT, true);
        this.colors = AppHelpers.readThemeColors(context).colors;
        Resources resources = getResources();
        resources.getClass();
        this.sizes = AppHelpers.readDimensions(resources).sizes;
        AnimationParams scaleParams = new AnimationParams(0.6f);
        AnimationParams alphaParams = new AnimationParams(0.0f);
        this.interpolators = new AnimationRanges(scaleParams, alphaParams);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, so both paints draw with smooth edges.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.sizes.strokeWidth);
        this.strokePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        this.fillPaint = paint2;
        this.fillAlpha = 0.0f;
        // Both animators start with equal end points, so they do nothing until updateFromModel
        // sets real ranges; each update listener is tagged 0 or 1.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 0.0f);
        alphaAnimator.setDuration(300);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.addUpdateListener(new IndicatorAnimationListener(this, (byte) 0));
        this.strokeAnimator = alphaAnimator;
        this.scale = 0.6f;
        ValueAnimator scaleValueAnimator = ValueAnimator.ofFloat(0.6f, 0.6f);
        scaleValueAnimator.setDuration(300);
        scaleValueAnimator.setInterpolator(new LinearInterpolator());
        scaleValueAnimator.addUpdateListener(new IndicatorAnimationListener(this, (byte) 1));
        this.scaleAnimator = scaleValueAnimator;
    }

    /**
     * z chooses between animating to the new look and applying it at once.
     */
    public final void updateFromModel(boolean z) {
        boolean fullyShown = true;
        // Disabled wins over error: a disabled model uses the disabled color even when its variant
        // is ERROR. The fill and checkmark colors below follow the same order.
        int strokeColor = !getCurrentModel().isEnabled ? this.colors.border.disabled : getCurrentModel().variant == CheckboxVariant.ERROR ? this.colors.border.error : this.colors.border.normal;
        this.strokePaint.setColor(strokeColor);
        boolean enabled = getCurrentModel().isEnabled;
        CheckboxColors checkboxColors = this.colors;
        int backgroundColor = !enabled ? checkboxColors.background.disabled : getCurrentModel().variant == CheckboxVariant.ERROR ? checkboxColors.background.error : checkboxColors.background.normal;
        Paint paint = this.fillPaint;
        paint.setColor(backgroundColor);
        // The fill color is read back from the paint, so onDraw can later take its original alpha
        // after the paint's alpha has been overwritten.
        this.fillColor = paint.getColor();
        Integer num;
        // Chooses by the state's ordinal: 0 keeps the previous icon, 1 and 2 choose fixed
        // resources, and any other value ends the update through Branches.noMatch before colors
        // are animated or redrawn.
        switch (getCurrentModel().state.ordinal()) {
            case 0:
                num = this.iconRes;
                break;
            case 1:
                num = Integer.valueOf(2131231282);
                break;
            case 2:
                num = Integer.valueOf(2131231422);
                break;
            default:
                Branches.noMatch();
                return;
        }
        this.iconRes = num;
        // With no resource id the previous drawable, if any, is kept.
        if (num != null) {
            this.icon = getResources().getDrawable(num.intValue(), getContext().getTheme());
        }
        if (this.icon != null) {
            int i;
            if (getCurrentModel().isEnabled) {
                if (getCurrentModel().variant == CheckboxVariant.ERROR) {
                    i = checkboxColors.checkmark.error;
                } else {
                    i = checkboxColors.checkmark.normal;
                }
            } else {
                i = checkboxColors.checkmark.disabled;
            }
            this.iconTint = i;
        }
        AnimationRanges ranges = this.interpolators;
        if (z) {
            AnimationParams alphaRange;
            float targetScale;
            if (getCurrentModel().state == CheckboxState.DEFAULT) {
                alphaRange = ranges.alphaParams;
                targetScale = alphaRange.minValue;
            } else {
                alphaRange = ranges.alphaParams;
                targetScale = 1.0f;
            }
            // Starts at 1.0 when the target equals the minimum, otherwise at the minimum. For
            // DEFAULT the alpha animates 1.0 to 0.0; for other states it animates 0.0 to 1.0.
            float[] fArr2 = new float[]{alphaRange.minValue == targetScale ? 1.0f : alphaRange.minValue, targetScale};
            ValueAnimator animator = this.strokeAnimator;
            animator.setFloatValues(fArr2);
            AnimationParams scaleRange;
            float strokeScale;
            if (getCurrentModel().state == CheckboxState.DEFAULT) {
                scaleRange = ranges.scaleParams;
                strokeScale = scaleRange.minValue;
            } else {
                scaleRange = ranges.scaleParams;
                strokeScale = 1.0f;
            }


            // The same rule applied to scale: DEFAULT animates 1.0 to 0.6, and other states
            // animate 0.6 to 1.0.
            float[] fArr = new float[]{scaleRange.minValue == strokeScale ? 1.f : scaleRange.minValue, strokeScale};
            ValueAnimator animator2 = this.scaleAnimator;
            animator2.setFloatValues(fArr);
            // Both animators restart from the start of their new range, not from the values
            // currently shown.
            animator.start();
            animator2.start();
            return;
        }
        // Without animation, only an enabled DEFAULT model is hidden; a disabled DEFAULT model
        // still shows the fill at full scale and alpha.
        if (getCurrentModel().state == CheckboxState.DEFAULT && getCurrentModel().isEnabled) {
            fullyShown = false;
        }
        if (fullyShown) {
            this.fillAlpha = 1.0f;
            this.scale = 1.0f;
        } else {
            this.fillAlpha = ranges.alphaParams.minValue;
            this.scale = ranges.scaleParams.minValue;
        }
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        // end() jumps to the final values, so a detached view keeps its end state rather than
        // freezing mid-animation.
        if (this.strokeAnimator.isStarted()) {
            this.strokeAnimator.end();
        }
        if (this.scaleAnimator.isStarted()) {
            this.scaleAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        float f = this.sizes.cornerRadius;
        // Equivalent to enabled or state DEFAULT, so a disabled checked indicator draws no
        // outline.
        if (getCurrentModel().isEnabled || (!getCurrentModel().isEnabled && getCurrentModel().state == CheckboxState.DEFAULT)) {
            Filter.drawRoundRect(canvas, getWidth(), getHeight(), f, f, this.strokePaint);
        }
        float f2 = this.scale;
        // The fill and icon are skipped when the scale is at the minimum, so a hidden state draws
        // only the outline.
        if (f2 > this.interpolators.scaleParams.minValue) {
            float width = ((float) getWidth()) / 2.0f;
            float height = ((float) getHeight()) / 2.0f;
            int save = canvas.save();
            // Scaling around the view center makes the fill grow outward from the middle.
            canvas.scale(f2, f2, width, height);
            try {
                float width2 = (float) canvas.getWidth();
                float height2 = (float) canvas.getHeight();
                // The fill color's own alpha is scaled by fillAlpha; for example, alpha 255 and
                // fillAlpha 0.5 give 127.5, which rounds to 128.
                int i = (this.fillColor >> 24) & 255;
                Paint paint = this.fillPaint;
                paint.setAlpha(MathKt.roundToInt(((float) i) * this.fillAlpha));
                Filter.drawRoundRect(canvas, width2, height2, f, f, paint);
                Drawable drawable = this.icon;
                if (drawable != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    // Centers the icon at its intrinsic size inside the canvas bounds, without
                    // stretching it.
                    int width3 = (canvas.getWidth() - intrinsicWidth) / 2;
                    int height3 = (canvas.getHeight() - intrinsicHeight) / 2;
                    drawable.setBounds(width3, height3, intrinsicWidth + width3, intrinsicHeight + height3);
                    int i2 = this.iconTint;
                    // The tint keeps its color but has its alpha scaled by fillAlpha, so the icon
                    // fades together with the fill.
                    drawable.setTint(Colors.withAlpha(i2, MathKt.roundToInt(((i2 >> 24) & 255) * this.fillAlpha)));
                    drawable.draw(canvas);
                }
            } finally {
                // Restoring in finally undoes the scale even if drawing throws, so later drawing
                // on the canvas is not left scaled.
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // The single preferred size is used for both dimensions and then adjusted by each measure
        // spec.
        int i3 = this.sizes.size;
        setMeasuredDimension(resolveSize(i3, i), resolveSize(i3, i2));
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        view.getClass();
        super.onVisibilityChanged(view, i);
        // isShown also covers hidden ancestors, so animators stop whenever the view stops being
        // visible on screen.
        if (!isShown()) {
            if (this.strokeAnimator.isStarted()) {
                this.strokeAnimator.end();
            }
            if (this.scaleAnimator.isStarted()) {
                this.scaleAnimator.end();
            }
        }
    }

    @Override
    public void setCurrentModel(Model kubNativeView) {
        // Any model that is not a CheckboxModel3 throws ClassCastException here.
        setCurrentModel((CheckboxModel3) kubNativeView);
    }

    @Override
    public CheckboxModel3 getCurrentModel() {
        return this.currentModel;
    }

    public void setCurrentModel(CheckboxModel3 checkboxModel) {
        // The getClass call throws for a null model; the new model is stored without a redraw.
        checkboxModel.getClass();
        this.currentModel = checkboxModel;
    }
}
