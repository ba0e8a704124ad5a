/*
 * Runnable that passes the view's root node to AndroidComposeView.o. Kind 0 and every other kind
 * do exactly the same thing.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeRootRunner implements Runnable {
    public final byte kind;
    public final AndroidComposeView view;

    public ComposeRootRunner(AndroidComposeView androidComposeView, byte kind) {
        this.kind = kind;
        this.view = androidComposeView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AndroidComposeView.o(this.view.getRoot());
                return;
            default:
                AndroidComposeView.o(this.view.getRoot());
                return;
        }
    }
}
