/*
 * Routes a platform back-invoked event to one of several handler types, chosen by a kind byte
 * fixed at construction.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final byte kind;
    public final Object target;

    /**
     * target must match kind: 0 is a NoArgAction (may be null), 1 a SnackbarLayoutState, 2 a
     * MaterialBackHandler, 3 a BackAction, and any other value a Runnable; a mismatch throws
     * ClassCastException on the first back event.
     */
    public BackInvokedCallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                final NoArgAction action = (NoArgAction)target;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
            case 1: {
                ((SnackbarLayoutState)target).handleBack();
                break;
            }
            case 2: {
                ((com.google.android.material.motion.MaterialBackHandler)target).handleBackInvoked();
                break;
            }
            case 3: {
                ((BackAction)target).invoke();
                break;
            }
            default: {
                ((Runnable)target).run();
                break;
            }
        }
    }
}
