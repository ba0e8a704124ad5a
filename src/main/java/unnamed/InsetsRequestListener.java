/*
 * Listener that, once its view is attached to a window, unregisters itself and asks the view to
 * apply window insets again, so the request runs once per registration. Both kind values take the
 * same path; kind 0 only adds a null check on the view.
 */
package unnamed;

import android.view.View;

public final class InsetsRequestListener implements View.OnAttachStateChangeListener {
    public final byte kind;

    public InsetsRequestListener(byte b) {
        this.kind = b;
    }

    private final void noOp(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                view.getClass();
                view.removeOnAttachStateChangeListener(this);
                view.requestApplyInsets();
                break;
            default:
                view.removeOnAttachStateChangeListener(this);
                view.requestApplyInsets();
                break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                view.getClass();
                break;
            default:
                break;
        }
    }
}
