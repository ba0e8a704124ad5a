/*
 * Zero-argument callback that marks a node's measure pass dirty and then, if it has a coordinator,
 * invalidates it; it returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class FlagResetAction extends Lambda implements Callback {
    final ComposeNode outerNode;

    public FlagResetAction(ComposeNode outerNode) {
        super(0);
        this.outerNode = outerNode;
    }

    @Override
    public final Object invoke() {
        LayoutPassState layoutPassState = outerNode.layoutDelegate;
        // The flag is set before invalidation, so any work that the invalidate call triggers
        // already sees the measure pass marked dirty.
        layoutPassState.measurePass.dirty = true;

        NodeCoordinator nodeCoordinator = layoutPassState.coordinator;
        // A node without a coordinator only gets the flag and is not invalidated.
        if (nodeCoordinator != null) {
            nodeCoordinator.invalidate();
        }

        return Unit.INSTANCE;
    }
}
