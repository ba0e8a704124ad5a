/*
 * An indeterminate spinner that draws a 270-degree open arc stroked with a sweep gradient and
 * rotates it endlessly. An infinite linear animator from 0 to 360 over two seconds is started on
 * attach and cancelled on detach. onDraw rotates the canvas by the rotation field around the view
 * centre. The three gradient colors and the stroke width come from XML attributes with resource
 * and 6 dp defaults. onSizeChanged rebuilds the arc bounds and the gradient on every size change
 * so both stay centred.
 */
package ru.renritec.uikit.tv.views;

import android.util.TypedValue;
import android.content.res.Resources;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.math.MathKt;

import ru.renritec.uikit.R;

import unnamed.GradientAnimatorUpdateListener;
import unnamed.TvStyleables;

public final class TvGradientLoaderView extends View {
    public static final int DEFAULT_FLAGS = 0;
    public final RectF arcBounds;
    /**
     * Current spin angle in degrees, read by onDraw.
     */
    public float rotation;
    public final ValueAnimator spinAnimator;
    public final Paint strokePaint;
    public final int startColor;
    public final int midColor;
    public final int endColor;

    public TvGradientLoaderView(Context context) {
        // Flags 14 and 12 differ in bit 2: 14 & 2 is 2, so attributes are ignored, while 12 & 2 is
        // 0, so attrs is used.
        this(context, null, 14);
    }

    public TvGradientLoaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 12);
    }

    public TvGradientLoaderView(Context context, AttributeSet attrs, int flags) {
        // Four-argument View constructor with defStyleAttr and defStyleRes both 0.
        super(context, (flags & 2) != 0 ? null : attrs, 0, 0);
        AttributeSet styleAttrs = (flags & 2) != 0 ? null : attrs;

        // Paint(1) is ANTI_ALIAS_FLAG; the round cap gives the open arc rounded tips.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint = paint;
        this.arcBounds = new RectF();

        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 360.0f});
        animator.setDuration(2000L);
        // Linear timing keeps the angular speed constant, so the jump from 360 back to 0 on each
        // repeat shows no easing or pause.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);

        GradientAnimatorUpdateListener listener = new GradientAnimatorUpdateListener(this, (byte) 1);
        animator.addUpdateListener(listener);
        this.spinAnimator = animator;
        TypedArray typedArray = context.obtainStyledAttributes(styleAttrs, TvStyleables.LOADER);
        // try/finally recycles the TypedArray even if reading an attribute throws.
        try {
            this.startColor = typedArray.getColor(2, this.getContext().getColor(R.color.surface_5));
            this.midColor = typedArray.getColor(1, this.getContext().getColor(R.color.bg_primary));
            this.endColor = typedArray.getColor(0, this.getContext().getColor(R.color.bg_tertiary));
            Paint paint2 = this.strokePaint;
            // Stroke width is a float attribute in dp, default 6, converted with system display
            // metrics; at density 2.0 that is 12 px.
            paint2.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, typedArray.getFloat(3, 6.0f), Resources.getSystem().getDisplayMetrics()));
        }
        finally {
            typedArray.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting here and cancelling in onDetachedFromWindow limits the endless animation to the
        // time the view is attached to a window.
        this.spinAnimator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelled before super so the infinite repeat does not outlive the attachment.
        this.spinAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float angle = this.rotation;
        float centerX = (float)this.getWidth() / 2.0f;
        float centerY = (float)this.getHeight() / 2.0f;
        int save = canvas.save();
        // Rotating the canvas turns the arc and its gradient together, because the shader is in
        // canvas coordinates.
        canvas.rotate(angle, centerX, centerY);
        try {
            // Sweeps 270 degrees clockwise from 0, the 3 o'clock position, without joining the
            // centre; the remaining quarter stays empty.
            canvas.drawArc(this.arcBounds, 0.0f, 270.0f, false, this.strokePaint);
        }
        finally {
            // Undoes the rotation even if drawArc throws.
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred content size is 56 dp, e.g. 112 px at density 2.0, plus padding; resolveSize
        // lets an exact or at-most parent spec override it.
        int defaultSize = MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0f, Resources.getSystem().getDisplayMetrics()));
        int width = this.getPaddingLeft() + defaultSize + this.getPaddingRight();
        int height = this.getPaddingTop() + defaultSize + this.getPaddingBottom();
        this.setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bounds are inset by half the stroke width so the stroke, centred on the path, stays
        // inside the view; e.g. width 112 and stroke 12 give 6 to 106.
        float inset = this.strokePaint.getStrokeWidth() / 2.0f;
        this.arcBounds.set(inset, inset, (float)w - inset, (float)h - inset);
        int[] colors = new int[]{this.startColor, this.midColor, this.endColor, this.startColor};
        // Positions map to sweep angles: start color at 0, mid at 135, end at 270 where the arc
        // stops, and back to start by 300, inside the empty gap.
        float[] positions = new float[]{0.0f, 0.375f, 0.75f, 0.8333333f};
        float cx = (float)w / 2.0f;
        float cy = (float)h / 2.0f;
        // The gradient centre equals the rotation centre used in onDraw, so the colors stay fixed
        // along the arc while it turns.
        this.strokePaint.setShader(new SweepGradient(cx, cy, colors, positions));
    }
}
