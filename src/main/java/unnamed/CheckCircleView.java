/*
 * Custom check circle: a stroked ring, an optional background or accent fill, and a center dot
 * whose opacity follows progress and whose size follows scale. setChecked picks targets (checked:
 * progress 1, scale 1; unchecked: progress 0, scale 0.6) and either jumps to them or starts two
 * 300 ms linear animators from the current values, whose update listeners receive the intermediate
 * values. onMeasure forces a square of the configured size, which onDraw relies on. Detaching or
 * hiding the view ends any running animator so it finishes at its target.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;
import kotlin.math.MathKt;

public final class CheckCircleView extends View {
    public CheckCircleView(Context context) {
        super(context, null, 0);
        Resources resources = context.getResources();
        resources.getClass();
        this.dimens = CommonUtils.buildDimensions(resources).controls.checkCircle;
        this.transition = new CheckTransition();
        this.checkAnimator = ValueAnimator.ofFloat();
        this.uncheckAnimator = ValueAnimator.ofFloat();
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        // showInnerDot is already true here, since field initializers run right after the super
        // call and before the rest of this body.
        this.colors = CommonUtils.buildSpacing(context, this.showInnerDot).checkCircle;

        // Starts in the unchecked resting state, matching the targets setChecked uses for
        // unchecked.
        this.progress = 0;
        this.scale = 0.6f;
        ValueAnimator animator = this.checkAnimator;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);
        animator.addUpdateListener(new AnimatedFloatUpdater(this, (byte) 0));

        ValueAnimator animator2 = this.uncheckAnimator;
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setDuration(300);
        animator2.addUpdateListener(new AnimatedFloatUpdater(this, (byte) 1));
        Paint paint = this.strokePaint;
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edges.
        paint.setFlags(1);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.dimens.strokeWidth);
         Paint paint2 = this.fillPaint;
                paint2.setFlags(1);

                paint2.setStyle(Paint.Style.FILL);
    }

    public final CircleDimens dimens;


    public final CheckTransition transition;

    public boolean checked;

    public float progress;

    public float scale;

    public final ValueAnimator checkAnimator;
    public final ValueAnimator uncheckAnimator;
    public final Paint strokePaint;

    public final Paint fillPaint;

    public CircleColors colors;

    public boolean showInnerDot = true;

    /**
     * Returns without effect when the state is unchanged, so a repeated call does not restart the
     * animations.
     */
    public final void setChecked(boolean checked, boolean animate) {
        if (this.checked != checked) {
            this.checked = checked;
            float targetScale = 1;
            float targetProgress;
            CheckTransition transition = this.transition;
            if (checked) {
                transition.getClass();
                targetProgress = 1;
            } else {
                transition.getClass();
                targetProgress = 0;
            }
            if (checked) {
                transition.getClass();
            } else {
                transition.getClass();
                targetScale = 0.6f;
            }
            if (animate) {
                ValueAnimator valueAnimator = this.checkAnimator;
                // Cancelling first lets the new run start from the current value; unchecking at
                // progress 0.4 animates from 0.4 to 0 rather than from 1.
                valueAnimator.cancel();
                valueAnimator.setFloatValues(this.progress, targetProgress);
                valueAnimator.start();
                ValueAnimator valueAnimator2 = this.uncheckAnimator;
                valueAnimator2.cancel();
                valueAnimator2.setFloatValues(this.scale, targetScale);
                valueAnimator2.start();
                return;
            }

            // Without animation the values jump straight to the targets and a single redraw is
            // requested.
            this.progress = targetProgress;
            this.scale = targetScale;
            invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // end() moves each running animator to its final value, so the view is left in the settled
        // state.
        ValueAnimator checkAnimator = this.checkAnimator;
        if (checkAnimator.isStarted()) {
            checkAnimator.end();
        }
        ValueAnimator uncheckAnimator = this.uncheckAnimator;
        if (uncheckAnimator.isStarted()) {
            uncheckAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();

        // Width serves for both axes because onMeasure makes the view square.
        float center = this.getWidth() / 2.0F;

        // The outer ring is hidden only when the inner dot is disabled and the view is checked.
        if (this.showInnerDot || !this.checked) {
            // Insetting by half the stroke keeps the stroke inside the view: width 24 and stroke 2
            // give radius 11, so the stroke spans 10 to 12.
            float ringRadius = center - this.dimens.strokeWidth / 2.0F;
            int primaryContent = this.colors.primaryContent;
            Paint strokePaint = this.strokePaint;
            strokePaint.setColor(primaryContent);
            canvas.drawCircle(center, center, ringRadius, strokePaint);
        }
        Paint fG = this.fillPaint;
        if (!this.showInnerDot) {
            int secondaryBackground = this.colors.secondaryBackground;
            fG.setColor(secondaryBackground);
            // Without the inner dot, a full-size disc fills the whole circle behind the dot.
            canvas.drawCircle(center, center, center, fG);
        }
        if (this.showInnerDot) {
            float scaledRadius = this.scale * center;
            int accent = this.colors.accent;
            fG.setColor(accent);
            // setColor also resets alpha, so alpha is applied after it; progress 0.5 rounds to
            // 128.
            int alpha = MathKt.roundToInt(this.progress * 255.0F);
            fG.setAlpha(alpha);
            canvas.drawCircle(center, center, scaledRadius, fG);
        }
        // The center dot is drawn in every mode, sized by scale and faded by progress.
        float dotRadius = this.dimens.dotRadius * this.scale;
        int secondaryContent = this.colors.secondaryContent;
        fG.setColor(secondaryContent);

        int dotAlpha = MathKt.roundToInt(this.progress * 255.0F);
        fG.setAlpha(dotAlpha);
        canvas.drawCircle(center, center, dotRadius, fG);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored, and both dimensions are fixed to the rounded configured
        // size.
        int exactly = View.MeasureSpec.EXACTLY;

        int size = MathKt.roundToInt(this.dimens.size);
        int measureSpec = View.MeasureSpec.makeMeasureSpec(size, exactly);
        super.onMeasure(measureSpec, measureSpec);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        changedView.getClass();
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks ancestors, so hiding a parent ends the animations too.
        if (!this.isShown()) {
            ValueAnimator checkAnimator = this.checkAnimator;
            if (checkAnimator.isStarted()) {
                checkAnimator.end();
            }
            ValueAnimator uncheckAnimator = this.uncheckAnimator;
            if (uncheckAnimator.isStarted()) {
                uncheckAnimator.end();
            }
        }
    }
}
