/*
 * Animator update listener that copies the animator's current Float value into one of two views,
 * chosen by a kind byte. Kind 0 sets a FeedOverlayView's overlay progress, any other kind sets a
 * TvGradientLoaderView's rotation, and both then request a redraw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import ru.renritec.app.ui.view.feed.FeedOverlayView;
import ru.renritec.uikit.tv.views.TvGradientLoaderView;

public final class GradientAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final View view;

    public GradientAnimatorUpdateListener(View view, byte b10) {
        this.kind = b10;
        this.view = view;
    }

    /**
     * The animator must emit Float values and the view must be the type its kind expects, or a
     * cast throws ClassCastException.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                FeedOverlayView feedOverlayView = (FeedOverlayView) this.view;
                Object animatedValue = valueAnimator.getAnimatedValue();
                feedOverlayView.setOverlayProgress(((Float) animatedValue).floatValue());
                // The new overlay progress is only visible after the redraw requested here.
                feedOverlayView.invalidateFeedView();
                return;
            default:
                TvGradientLoaderView tvGradientLoaderView = (TvGradientLoaderView) this.view;
                int i11 = TvGradientLoaderView.DEFAULT_FLAGS;
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                tvGradientLoaderView.rotation = ((Float) animatedValue2).floatValue();
                tvGradientLoaderView.invalidate();
                return;
        }
    }
}
