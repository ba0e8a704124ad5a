/*
 * Applies a final visibility to a view when an animation or transition finishes, unless the run
 * was canceled. While the run is active it passes true to ola.B on the view's parent, and it
 * passes false once the run ends. layoutSuppressed records the last flag sent, so the call is made
 * only when the flag changes. Of the transition callbacks, c sends true and shows the view, a
 * sends false and applies the final visibility, and e removes this listener from the transition.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter implements ote {
    public final View view;
    public final int finalVisibility;
    public final boolean suppressLayout;
    public final ViewGroup parent;
    public boolean layoutSuppressed;
    public boolean canceled = false;

    public VisibilityAnimatorListener(View view, int finalVisibility) {
        this.view = view;
        this.finalVisibility = finalVisibility;
        // The parent is captured once here; if the view has none, setLayerEnabled never calls
        // ola.B.
        this.parent = (ViewGroup) view.getParent();
        this.suppressLayout = true;
        setLayerEnabled(true);
    }

    public final void setLayerEnabled(boolean suppress) {
        // Calls ola.B only when the flag changes, so repeated calls with the same value do
        // nothing. With a null parent, layoutSuppressed also stays unchanged.
        if (this.suppressLayout && this.layoutSuppressed != suppress) {
            ViewGroup viewGroup = this.parent;
            if (viewGroup == null) {
                return;
            }
            this.layoutSuppressed = suppress;
            ola.B(viewGroup, suppress);
        }
    }

    @Override // unnamed.ote
    public final void c() {
        setLayerEnabled(true);
        if (this.canceled) {
            return;
        }
        // 0 is View.VISIBLE, so the view is shown again unless the run was canceled.
        a1g.b(this.view, 0);
    }

    @Override // unnamed.ote
    public final void a() {
        setLayerEnabled(false);
        if (this.canceled) {
            return;
        }
        a1g.b(this.view, this.finalVisibility);
    }

    @Override // unnamed.ote
    public final void d(ste transition) {
    }

    @Override // unnamed.ote
    public final void e(ste transition) {
        transition.z(this);
    }

    @Override // unnamed.ote
    public final void f(ste transition) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // canceled is never reset, so after a cancel no later callback applies finalVisibility.
        this.canceled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        if (!this.canceled) {
            a1g.b(this.view, this.finalVisibility);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
        // The flag is cleared even after a cancel, so a canceled run still sends false to the
        // parent.
        setLayerEnabled(false);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation, boolean reverse) {
        // A reversed run plays back from the end state, so the view is made visible first.
        if (reverse) {
            a1g.b(this.view, 0);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation, boolean reverse) {
        // A reversed end leaves both visibility and the flag untouched; only a forward end applies
        // finalVisibility and sends false.
        if (!reverse) {
            if (!this.canceled) {
                a1g.b(this.view, this.finalVisibility);
                ViewGroup viewGroup = this.parent;
                if (viewGroup != null) {
                    viewGroup.invalidate();
                }
            }
            setLayerEnabled(false);
        }
    }
}
