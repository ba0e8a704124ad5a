/*
 * Serves two attach-state roles, picked by constructor. Kind 0, built from a TransitionHolder and
 * a fragment, acts only on attach: it calls the fragment's k, then xm3.i with the parent group of
 * the operation's view and the holder's manager, then h on the result. Kind 1, built from a view
 * and an ActionRunnable2, acts only on detach. It unregisters itself from that view and removes
 * pending posts of the action from the detached view, so the action does not run after detach.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public ViewAttachListener(TransitionHolder holder, androidx.fragment.app.i fragment) {
        this.kind = 0;
        this.payload = holder;
        this.target = fragment;
    }

    public ViewAttachListener(View view, ActionRunnable2 action) {
        this.kind = 1;
        this.target = view;
        this.payload = action;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0: {
                androidx.fragment.app.i fragment = (androidx.fragment.app.i) this.target;
                androidx.fragment.app.b operation = fragment.c;
                fragment.k();
                xm3.i((ViewGroup) operation.H.getParent(),
                        (androidx.fragment.app.h) ((TransitionHolder) this.payload).manager).h();
                break;
            }
            default:
                view.getClass();
                break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                break;
            default:
                view.getClass();
                ((View) this.target).removeOnAttachStateChangeListener(this);
                view.removeCallbacks((ActionRunnable2) this.payload);
                break;
        }
    }

    private final void ignoreView(View view) {
    }
}
