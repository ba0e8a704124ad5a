/*
 * Drives a view's alpha from a ValueAnimator whose animated value is a Float: values between
 * startFraction and endFraction map linearly onto startAlpha to endAlpha, and values outside that
 * window hold the nearer end alpha.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final float startAlpha;
    public final float endAlpha;
    public final float startFraction;
    public final float endFraction;

    public AlphaFadeListener(View view, float startAlpha, float endAlpha, float startFraction, float endFraction) {
        this.view = view;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, or the cast throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int i = RectProbe.DEFAULT_INDEX;
        float f = this.startFraction;
        float lerpAlphaClamped = this.startAlpha;
        // Below the start fraction the start alpha is kept; past the end fraction the end alpha is used
        if (!(floatValue < f)) {
            float f3 = this.endFraction;
            float f2 = this.endAlpha;
            if (floatValue > f3) {
                lerpAlphaClamped = f2;
            } else {
                // Linear interpolation inside the window: with alphas 0 to 1 over fractions 0.2 to
                // 0.6, a value of 0.4 gives (1 - 0) * (0.2 / 0.4) + 0 = 0.5.
                lerpAlphaClamped = (f2 - lerpAlphaClamped) * ((floatValue - f) / (f3 - f)) + lerpAlphaClamped;
            }
        }
        this.view.setAlpha(lerpAlphaClamped);
    }
}
