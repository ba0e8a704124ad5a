/*
 * One-argument lambda applied to a Compose SemanticsPropertyReceiver: it sets the captured content
 * description, then calls ContentUtils.setRole with 5, and returns Unit.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class SetContentDescriptionAction extends LambdaBase implements OneArgFunction {
    final String contentDescription;

    public SetContentDescriptionAction(String str) {
        super(1);
        this.contentDescription = str;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast is unchecked, so any other argument type throws ClassCastException.
        SemanticsPropertyReceiver contentBuilder = (SemanticsPropertyReceiver) o;
        androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription(contentBuilder, this.contentDescription);
        ContentUtils.setRole(contentBuilder, 5);
        return kotlin.Unit.INSTANCE;
    }
}
