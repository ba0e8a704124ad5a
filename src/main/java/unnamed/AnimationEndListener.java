/*
 * Finishes a scrollbar controller's show/hide animation. After a normal end it stores state 0 if
 * the animated value stopped at 0, otherwise it stores state 2 and redraws the view. A cancel
 * turns the following end callback into a no-op.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener
extends AnimatorListenerAdapter {
    public boolean canceled;
    public final ScrollbarController controller;

    public AnimationEndListener(ScrollbarController scrollbarController) {
        this.canceled = false;
        this.controller = scrollbarController;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel. The flag swallows that one end
        // callback and then resets for the next run.
        if (this.canceled) {
            this.canceled = false;
            return;
        }
        ScrollbarController controller = this.controller;
        // The float comparison is exact, so only an end value of exactly 0 takes the state 0 path.
        if (((Float)controller.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
            controller.animationState = 0;
            controller.setState(0);
        } else {
            controller.animationState = 2;
            controller.view.invalidate();
        }
    }
}
