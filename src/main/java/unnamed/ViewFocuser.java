/*
 * Runnable that applies one focus action to a view, chosen by kind. Kind 0 makes the view
 * focusable, kind 2 requests focus in direction 66, and every other kind requests focus with no
 * direction. Any exception from the view is swallowed.
 */
package unnamed;

import android.view.View;

public final class ViewFocuser implements Runnable {
    public final byte kind;
    public final View view;

    public ViewFocuser(View view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                try {
                    view.setFocusable(true);
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    view.requestFocus();
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    // 66 is View.FOCUS_RIGHT.
                    view.requestFocus(66);
                } catch (Exception e) {
                }
                break;
            default:
                try {
                    view.requestFocus();
                } catch (Exception e) {
                }
                break;
        }

    }
}
