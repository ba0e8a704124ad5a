/*
 * No-argument callback: when invoked, it fetches the focus target node's current focus properties
 * and stores them in the shared ObjectRef. The caller reads the result from that ref's element
 * afterwards, and the call always returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class FocusPropertiesSetter extends LambdaBase implements NoArgAction {
    final kotlin.jvm.internal.Ref.ObjectRef $focusProperties;
    final androidx.compose.ui.focus.FocusTargetNode this$0;

    public FocusPropertiesSetter(kotlin.jvm.internal.Ref.ObjectRef animationStateRef, androidx.compose.ui.focus.FocusTargetNode focusNode) {
        super(0);
        this.$focusProperties = animationStateRef;
        this.this$0 = focusNode;
    }

    @Override
    public final Object invoke() {
        this.$focusProperties.element = this.this$0.fetchFocusProperties$ui();
        return Unit.INSTANCE;
    }
}
