/*
 * Pairs an AndroidComposeView with a mutable input-source field that the constructor leaves null.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewSource implements InputSourceOwner {
    public InputSource source;
    public final AndroidComposeView composeView;

    public ComposeViewSource(AndroidComposeView composeView) {
        this.composeView = composeView;
        InputSource.Companion.getClass();
    }
}
