/*
 * Ties a FirstDrawListener's draw registration to attach state. On attach it adds the listener to
 * the listener's own view's tree observer unless skip is set. On detach it removes the listener
 * and unregisters this attach listener from that view.
 */
package unnamed;

import android.view.View;

public final class DrawListenerAttachListener implements View.OnAttachStateChangeListener {
    public final FirstDrawListener listener;
    public final boolean skip;

    public DrawListenerAttachListener(FirstDrawListener listener, boolean skip) {
        this.listener = listener;
        this.skip = skip;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getClass();
        View sView = this.listener.view;
        // A tree observer that is no longer alive cannot take listeners, so the view's current
        // observer is checked first.
        if (sView.getViewTreeObserver().isAlive() && !this.skip) {
            sView.getViewTreeObserver().addOnDrawListener(this.listener);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.getClass();
        View sView = this.listener.view;
        if (sView.getViewTreeObserver().isAlive()) {
            sView.getViewTreeObserver().removeOnDrawListener(this.listener);
        }
        sView.removeOnAttachStateChangeListener(this);
    }
}
