/*
 * Draws a switch as a track, which is this FrameLayout with its background color, and a centered
 * thumb child that slides horizontally. setChecked moves the thumb between the ends of a symmetric
 * offset range and recolors the track, either at once or through two 200 ms linear animators
 * played together. setState recolors at once. thumbTranslationX and backgroundColor hold the
 * values each animation starts from. The view always measures to the themed track size, and it
 * ends a running animation when detached or no longer shown.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public final class ToggleSwitchView extends FrameLayout {
    public final AnimatorSet animatorSet;

    public final ValueAnimator positionAnimator;

    public final ValueAnimator colorAnimator;

    public final SwitchAnimationScheme thumbRange;

    public final TrackDimensions dimensions;

    public final SwitchThumbView thumb;

    public boolean checked;

    public float thumbTranslationX;

    public int backgroundColor;

    public SwitchState state;

    public ToggleSwitchView(Context context) {
        super(context, null, 0);
        this.state = SwitchState.DEFAULT;
        Resources resources = getResources();
        float density = resources.getDisplayMetrics().density;
        LinearInterpolator interpolator = new LinearInterpolator();
        // The range is symmetric around the center; at density 2 it spans -20 to +20 pixels.
        this.thumbRange = new SwitchAnimationScheme(-10.0f * density, 10.0f * density, interpolator);
        Resources resources2 = getResources();
        this.dimensions = ThemeTokens.sizes(resources2).toggle.track;
        // checked is still false during construction, so the thumb always starts at the start
        // offset.
        this.thumbTranslationX = this.checked ? this.thumbRange.end : this.thumbRange.start;
        this.backgroundColor = getTargetBackgroundColor();
        // Created with no values; setChecked supplies the start and end before each run.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(new float[0]);
        valueAnimatorOfFloat.setInterpolator(interpolator);
        valueAnimatorOfFloat.setDuration(200L);
        valueAnimatorOfFloat.addUpdateListener(new ToggleSwitchUpdateListener(this, (byte) 0));
        this.positionAnimator = valueAnimatorOfFloat;
        ValueAnimator valueAnimatorOfArgb = ValueAnimator.ofArgb(this.backgroundColor);
        valueAnimatorOfArgb.setInterpolator(interpolator);
        valueAnimatorOfArgb.setDuration(200L);
        valueAnimatorOfArgb.addUpdateListener(new ToggleSwitchUpdateListener(this, (byte) 1));
        this.colorAnimator = valueAnimatorOfArgb;
        AnimatorSet animatorSet = new AnimatorSet();
        // Playing both animators together keeps the slide and the recolor in step, and cancelling
        // the set cancels both.
        animatorSet.playTogether(this.positionAnimator, this.colorAnimator);
        this.animatorSet = animatorSet;
        SwitchThumbView thumbView = new SwitchThumbView(context);
        thumbView.setChecked(this.checked);
        thumbView.setState(this.state);
        thumbView.setTranslationX(this.thumbTranslationX);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        // 17 is Gravity.CENTER, so translationX offsets the thumb from the middle of the track.
        layoutParams.gravity = 17;
        thumbView.setLayoutParams(layoutParams);
        this.thumb = thumbView;
        // A corner radius of half the track height gives fully rounded ends.
        ViewOutlines.setCornerRadius(this, this.dimensions.height / 2.0f);
        setWillNotDraw(false);
        addView(this.thumb);
        setBackgroundColor(this.backgroundColor);
    }

    /**
     * Disabled takes priority over checked: a disabled switch uses the disabled color whether it
     * is on or off.
     */
    private final int getTargetBackgroundColor() {
        Context context = getContext();
        TrackColors colors = ThemeTokens.colors(context, this.state).toggle.track;
        SwitchState state = this.state;
        SwitchState switchState = SwitchState.DISABLED;
        if (state == switchState) {
            return colors.disabled;
        }
        return this.checked ? colors.checked : colors.unchecked;
    }

    public final void setChecked(boolean checked, boolean withAnimation) {
        // Repeating the current value is ignored, so it neither restarts nor cancels a running
        // animation.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        this.thumb.setChecked(checked);
        float targetTranslation = checked ? this.thumbRange.end : this.thumbRange.start;
        if (withAnimation) {
            // The set is cancelled before its values are replaced, and the new run starts from the
            // last recorded translation and color.
            this.animatorSet.cancel();
            this.positionAnimator.setFloatValues(this.thumbTranslationX, targetTranslation);
            this.colorAnimator.setIntValues(this.backgroundColor, getTargetBackgroundColor());
            this.animatorSet.start();
            return;
        }
        // The stored values are updated as well, so a later animated change starts from this
        // position and color.
        this.thumbTranslationX = targetTranslation;
        this.thumb.setTranslationX(targetTranslation);
        int targetBackgroundColor = getTargetBackgroundColor();
        this.backgroundColor = targetBackgroundColor;
        setBackgroundColor(targetBackgroundColor);
    }

    public final void setState(SwitchState state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        this.thumb.setState(state);
        // The new color is applied without animation and recorded as the start color for the next
        // animated change.
        setBackgroundColor(getTargetBackgroundColor());
        this.backgroundColor = getTargetBackgroundColor();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps both animators to their final values instead of leaving the thumb partway
        // across.
        if (this.animatorSet.isStarted()) {
            this.animatorSet.end();
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TrackDimensions trackDimensions = this.dimensions;
        // 1073741824 is MeasureSpec.EXACTLY, so the parent's specs are ignored and the size always
        // comes from the track dimensions passed through pz7.H.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(pz7.H(trackDimensions.width), 1073741824), View.MeasureSpec.makeMeasureSpec(pz7.H(trackDimensions.height), 1073741824));
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Ends the animation only when the view is no longer shown and a run is in progress.
        if (isShown() || !this.animatorSet.isStarted()) {
            return;
        }
        this.animatorSet.end();
    }
}
