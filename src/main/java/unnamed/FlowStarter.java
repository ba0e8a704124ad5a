/*
 * Two-argument function that adds a SpecNode to the given ComposeNode, built from the owner's
 * current spec, the passed suspend function and the spec's key; the spec is read again on every
 * call.
 */
package unnamed;

import kotlin.Unit;
public final class FlowStarter extends LambdaBase implements SuspendFunction2 {
    final SpecProvider owner;

    public FlowStarter(SpecProvider owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeNode composeNode = (ComposeNode) obj;
        SuspendFunction2 suspendFunction2 = (SuspendFunction2) obj2;

        NodeSpec spec = this.owner.getSpec();
        composeNode.addNode(new SpecNode(spec, suspendFunction2, spec.key));
        return Unit.INSTANCE;
    }
}
