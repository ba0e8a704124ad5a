/*
 * Animator listener for one change animation of a DefaultItemAnimatorImpl. Action 0 finishes the
 * old holder of the AnimationHolder, and any other action finishes the new holder. On end it
 * detaches itself from the ViewPropertyAnimator and restores the view's alpha and translation. It
 * then reports the holder finished, drops it from changeAnimations and lets the item animator end
 * if nothing else is running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener2 extends AnimatorListenerAdapter {
    public final byte action;
    public final DefaultItemAnimatorImpl adapter;
    public final AnimationHolder holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public final void onAnimationEnd(Animator animation) {

        ViewPropertyAnimator vp;
        DefaultItemAnimatorImpl itemAnimator;
        View view;

        switch (this.action){

            case 0:
                itemAnimator = this.adapter;
                view = this.view;
                vp = this.animator;

                vp.setListener(null);
                // The view is reset to full opacity and zero offset before the holder is reported
                // finished, so it is in its resting state when dispatchFinished runs.
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                itemAnimator.dispatchFinished(this.holder.oldHolder);
                itemAnimator.changeAnimations.remove(this.holder.oldHolder);
                // This is called after the removal, so the item animator no longer counts this
                // change animation when it checks whether it is idle.
                itemAnimator.endAnimationsIfIdle();
                break;

            default:
                itemAnimator = this.adapter;
                view = this.view;
                vp = this.animator;

                vp.setListener(null);
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                itemAnimator.dispatchFinished(this.holder.newHolder);
                itemAnimator.changeAnimations.remove(this.holder.newHolder);
                itemAnimator.endAnimationsIfIdle();
        }
    }

    public final void onAnimationStart(Animator animator) {

        switch (this.action){

            case 0:
                // Both branches only call getClass on adapter, which throws if adapter is null. No
                // start work is done.
                this.adapter.getClass();
                return;

            default:
                this.adapter.getClass();
        }
    }

    public ViewAnimatorListener2(
            DefaultItemAnimatorImpl adapter,
            AnimationHolder holder,
            ViewPropertyAnimator animator,
            View view,
            byte action
    ) {

        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }
}
