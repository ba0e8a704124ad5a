/*
 * A view pager whose height follows the measured height of an assigned content view. Where the
 * layout already has a nonzero height, the change is animated. The animation listener keeps the
 * animating flag, and while it is set onMeasure skips content sizing and uses the incoming spec.
 * Touch handling returns false everywhere, so pages change only through code, never by swiping.
 */
package ru.renritec.rutubecore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import unnamed.HeightAnimation;

public class WrappingViewPager extends ViewPager implements Animation.AnimationListener {
    /**
     * Set when the height animation starts and cleared when it ends; onMeasure skips content
     * sizing while it is true.
     */
    public boolean animating;
    /**
     * Defaults to 100 ms and is applied each time an animation starts, so a change takes effect on
     * the next run.
     */
    public long animationDuration;
    public final HeightAnimation heightAnimation;
    /**
     * Assigned from outside; while null, the pager measures like a plain ViewPager.
     */
    public View contentView;

    public WrappingViewPager(Context context) {
        super(context);
        this.heightAnimation = new HeightAnimation(this);
        this.animating = false;
        this.animationDuration = 100L;
        this.heightAnimation.setAnimationListener(this);
    }

    public WrappingViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.heightAnimation = new HeightAnimation(this);
        this.animating = false;
        this.animationDuration = 100L;
        this.heightAnimation.setAnimationListener(this);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        this.animating = false;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        this.animating = true;
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Together with onTouchEvent below, never intercepts or consumes a gesture, so swipes do
        // not move pages.
        return false;
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets ViewPager measure its pages before the content view is measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.animating) {
            View view = this.contentView;
            if (view != null) {
                // Mode 0 is UNSPECIFIED, so the content reports its full height for the given
                // width.
                view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
                int measuredHeight = this.contentView.getMeasuredHeight();
                // E.g. content of 400 px with a minimum of 500 gives 500; with a minimum of 300 it
                // stays 400.
                if (measuredHeight < getMinimumHeight()) {
                    measuredHeight = getMinimumHeight();
                }
                // 1073741824 is MeasureSpec.EXACTLY.
                int exactHeightSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824);
                // A layout height of 0, or an incoming spec already equal to the target, measures
                // straight to the target height with no animation.
                if (getLayoutParams().height != 0 && heightMeasureSpec != exactHeightSpec) {
                    // Animate from the current layout height to the content height.
                    int currentHeight = getLayoutParams().height;
                    HeightAnimation heightAnimation = this.heightAnimation;
                    heightAnimation.startHeight = measuredHeight;
                    heightAnimation.endHeight = currentHeight;
                    heightAnimation.delta = measuredHeight - currentHeight;
                    heightAnimation.setDuration(this.animationDuration);
                    startAnimation(this.heightAnimation);
                    // Set at once so the measure passes the animation triggers do not start
                    // another run before onAnimationStart fires.
                    this.animating = true;
                } else {
                    heightMeasureSpec = exactHeightSpec;
                }
            }
        }
        // The second pass uses the exact content spec, or the incoming spec while animating.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        // Forwards to the shared height animation, so later runs use it.
        this.heightAnimation.setInterpolator(interpolator);
    }
}
