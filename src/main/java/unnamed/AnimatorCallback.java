/*
 * One animator listener serves several unrelated callers, chosen by kind. Kinds 0 and 1 finish a
 * hide-on-scroll animation for a behavior and its view. Kind 2 tracks the running animators of a
 * transition, and kind 3 forwards start, end and cancel to an AnimationStateCallback. Any other
 * kind completes an insets animation when it ends. The kind fixed at construction decides what
 * primary and secondary must hold, and each callback casts them to match.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    /**
     * Holds the behavior, the transition, the callback or the insets state, depending on kind.
     */
    public final Object primary;
    /**
     * Holds the view for kinds 0 and 1 and the default case, or the ViewableArrayMap for kind 2;
     * kind 3 never reads it.
     */
    public final Object secondary;
    public final byte kind;

    public AnimatorCallback(Object obj, Object obj2, byte b10) {
        this.kind = b10;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte b10 = this.kind;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        switch (b10) {
            case 0:
                View view = (View) obj;
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) obj2;
                // The behavior's k field is cleared first; then, if j equals 1 and the view is
                // still VISIBLE (0), it becomes INVISIBLE (4), so it stays hidden but keeps its
                // layout space.
                hideBottomViewOnScrollBehavior.k = null;
                if (hideBottomViewOnScrollBehavior.j == 1 && view.getVisibility() == 0) {
                    view.setVisibility(4);
                    return;
                }
                return;
            case 1:
                View view2 = (View) obj;
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) obj2;
                // Same steps as kind 0, applied to the other behavior type.
                hideViewOnScrollBehavior.k = null;
                if (hideViewOnScrollBehavior.j == 1 && view2.getVisibility() == 0) {
                    view2.setVisibility(4);
                    return;
                }
                return;
            case 2:
                ((ViewableArrayMap) obj).remove(animator);
                ((AnimatedTransition) obj2).activeAnimators.remove(animator);
                return;
            case 3:
                ((AnimationStateCallback) obj2).onEnd();
                return;
            default:
                InsetsAnimationState insetsAnimationState = (InsetsAnimationState) obj2;
                insetsAnimationState.animationCompat.setFraction(1.0f);
                InsetsAnimationHelper.dispatchStart((View) obj, insetsAnimationState);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        byte b10 = this.kind;
        Object obj = this.primary;
        switch (b10) {
            case 2:
                ((AnimatedTransition) obj).activeAnimators.add(animator);
                return;
            case 3:
                ((AnimationStateCallback) obj).onStart();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 3:
                ((AnimationStateCallback) this.primary).onCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }
}
