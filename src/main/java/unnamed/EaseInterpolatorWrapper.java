/*
 * Adapts an InterpolatedAnimator to Android's Interpolator by reading the delegate's interpolator
 * field on every call, so a later change to that field changes the result.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseInterpolatorWrapper implements Interpolator
{
    public final InterpolatedAnimator delegate;

    public EaseInterpolatorWrapper(InterpolatedAnimator delegate) {
        this.delegate = delegate;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        return this.delegate.interpolator.getInterpolation(input);
    }
}
