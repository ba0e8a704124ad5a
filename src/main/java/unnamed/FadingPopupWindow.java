/*
 * A PopupWindow whose content view fades in over 300 ms after showAtLocation and fades out over
 * 300 ms on dismiss, closing the window only when that fade ends. It is also a CoroutineScope on
 * the main immediate dispatcher, and both dismiss paths cancel that context first, so work
 * launched in it stops as soon as closing begins. dismissImmediately skips the fade, and the
 * end-of-fade listener reaches the base dismiss through a static helper so the overridden dismiss
 * is not entered again.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.PopupWindow;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class FadingPopupWindow extends PopupWindow implements CoroutineScope {
    public final CoroutineScopeHolder scope;

    public FadingPopupWindow(View contentView) {
        // A width and height of -2 are the wrap-content layout value, and false leaves the popup
        // unfocusable.
        super(contentView, -2, -2, false);
        CoroutineDispatcher defaultDispatcher = DefaultValues.defaultOptions;
        this.scope = new CoroutineScopeHolder(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate()).getCoroutineContext());
    }

    public static final void dismissWithoutAnimation(FadingPopupWindow popup) {
        popup.callSuperDismiss();
    }

    public final void animateAlpha(float from, float to, boolean dismissOnEnd) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "alpha", from, to);
        animator.setDuration(300L);
        // Only the exit fade closes the window; the enter fade passes false.
        if (dismissOnEnd) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // super.dismiss, since dismiss() would start the exit fade again
                    dismissWithoutAnimation(FadingPopupWindow.this);
                }
            });
        }
        animator.start();
    }

    public final void dismissImmediately() {
        CoroutineLauncher.cancel(this.scope.coroutineContext, null);
        super.dismiss();
    }

    @Override // android.widget.PopupWindow
    public final void dismiss() {
        CoroutineLauncher.cancel(this.scope.coroutineContext, null);
        animateAlpha(1.0f, 0.0f, true);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.coroutineContext;
    }

    @Override // android.widget.PopupWindow
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        animateAlpha(0.0f, 1.0f, false);
    }

    private void callSuperDismiss() {
        super.dismiss();
    }
}
