/*
 * A no-argument action that passes the stored AndroidComposeView to a static helper on that class
 * and always returns null.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewInvalidator extends LambdaBase implements NoArgAction {
    final AndroidComposeView owner;

    public ComposeViewInvalidator(AndroidComposeView androidComposeView) {
        super(0);
        this.owner = androidComposeView;
    }

    @Override
    public final Object invoke() {
        AndroidComposeView.e(this.owner);
        return null;
    }
}
