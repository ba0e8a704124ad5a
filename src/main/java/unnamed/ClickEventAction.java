/*
 * Function that, given a Builder, adds one LabeledAction holding the label and the FocusRequester;
 * it adds it only when enabled is false and returns Unit either way.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

public final class ClickEventAction implements OneArgFunction {
    public final boolean enabled;
    public final String label;
    public final FocusRequester onClick;

    public ClickEventAction(boolean isEnabled, String nullableLabel, FocusRequester clickHandler) {
        this.enabled = isEnabled;
        this.label = nullableLabel;
        this.onClick = clickHandler;
    }

    @Override
    public final Object invoke(Object arg) {
        Builder builder = (Builder) arg;
        // getClass here only makes a null builder throw before any work is done.
        builder.getClass();
        if (!this.enabled) {
            builder.add(new LabeledAction(this.label, this.onClick, (byte) 0));
        }
        return Unit.INSTANCE;
    }
}
