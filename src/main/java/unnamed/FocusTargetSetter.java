/*
 * Stores each FocusTargetNode it receives into the shared ObjectRef, so the caller holding that
 * ref sees the latest node, and answers Boolean.TRUE; any other argument fails the cast.
 */
package unnamed;

public final class FocusTargetSetter extends LambdaBase implements OneArgFunction {
    final kotlin.jvm.internal.Ref.ObjectRef focusTarget;

    public FocusTargetSetter(kotlin.jvm.internal.Ref.ObjectRef animationStateRef) {
        super(1);
        this.focusTarget = animationStateRef;
    }

    @Override
    public final Object invoke(Object focusNode) {
        this.focusTarget.element = (androidx.compose.ui.focus.FocusTargetNode) focusNode;
        return Boolean.TRUE;
    }
}
