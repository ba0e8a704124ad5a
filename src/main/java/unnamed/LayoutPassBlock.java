/*
 * Runs one layout pass over the owner's children as a no-argument action that returns Unit. It
 * first resets per-child bookkeeping and clears each child's pending result. It then flushes the
 * delegate's measure queue; when lookahead is enabled, a coordinator flag is set before the flush
 * and cleared after it. Afterwards it compares each child's lastIndex with getDepth and
 * invalidates the owner on a mismatch. Finally it copies every pending result into current, so the
 * later loops depend on what the flush wrote and the order must stay as is.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.node.NodeCoordinator;

import java.util.Collection;

public final class LayoutPassBlock extends LambdaBase implements NoArgAction {
    final LayoutPassController controller;

    public LayoutPassBlock(LayoutPassController layoutPassController) {
        super(0);
        this.controller = layoutPassController;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        LayoutPassState layoutPassState = this.controller.layoutPassState;
        // Declared here but used only as the counter of the last loop.
        int index = 0;
        layoutPassState.count = 0;
        // Remember each child's previous position and mark it as not placed yet.
        ObjectArrayList2 nodes = layoutPassState.owner.getChildren();
        Object[] m = nodes.elements;
        int n = nodes.size;
        for (int i = 0; i < n; ++i) {
            LayoutPassController child = ((ComposeNode) m[i]).layoutPassState.controller;
            child.lastIndex = child.currentIndex;
            // Integer.MAX_VALUE is the same sentinel that is tested through getDepth further down,
            // where it leads to resetLayout.
            child.currentIndex = Integer.MAX_VALUE;
            child.placedByParent = false;
            // Only InLayoutBlock usage is downgraded to NotUsed; other usages carry over into this
            // pass.
            if (child.measuredByParent == ParentUsage.InLayoutBlock) {
                child.measuredByParent = ParentUsage.NotUsed;
            }
        }
        ObjectArrayList2 nodes1 = this.controller.layoutPassState.owner.getChildren();
        Object[] m1 = nodes1.elements;
        int n1 = nodes1.size;
        // Clearing pending first means current ends up true only for children whose pending is set
        // again during the flush.
        for (int i = 0; i < n1; ++i) {
            ((ComposeNode) m1[i]).layoutPassState.controller.result.pending = false;
        }
        // The flag is set on every child coordinator only for the duration of the flush; the
        // setting and clearing loops must stay paired around it.
        if (this.controller.getDelegate().lookaheadEnabled) {
            Collection children = this.controller.layoutPassState.owner.getChildNodes();
            int size = children.size();
            for (int i = 0; i < size; ++i) {
                ((NodeCoordinator) ((ComposeNode) ((NodeList) children).get(i)).nodeChain.coordinator).k = true;
            }
        }
        this.controller.getDelegate().getMeasureQueue().flush();
        if (this.controller.getDelegate().lookaheadEnabled) {
            Collection children = this.controller.layoutPassState.owner.getChildNodes();
            int size = children.size();
            for (int i = 0; i < size; ++i) {
                ((NodeCoordinator) ((ComposeNode) ((NodeList) children).get(i)).nodeChain.coordinator).k = false;
            }
        }
        ComposeNode owner = this.controller.layoutPassState.owner;
        ObjectArrayList2 nodes2 = owner.getChildren();
        Object[] m2 = nodes2.elements;
        int n2 = nodes2.size;
        for (int i = 0; i < n2; ++i) {
            ComposeNode child = (ComposeNode) m2[i];
            LayoutPassState childState = child.layoutPassState;
            // lastIndex holds the currentIndex from before this pass, so a difference from
            // getDepth marks the owner dirty and requests a remeasure.
            if (childState.controller.lastIndex != child.getDepth()) {
                owner.markDirty();
                owner.requestRemeasure();
                if (child.getDepth() == Integer.MAX_VALUE) {
                    if (childState.needsUpdate || Objects2.isAttachedNode(child)) {
                        LookaheadCoordinator lookaheadCoordinator = childState.lookaheadCoordinator;
                        // getClass works as a null check here, so a missing lookahead coordinator
                        // throws NullPointerException.
                        lookaheadCoordinator.getClass();
                        lookaheadCoordinator.setUpdatePending(false);
                    }
                    childState.controller.resetLayout();
                }
            }
        }
        ObjectArrayList2 nodes3 = this.controller.layoutPassState.owner.getChildren();
        Object[] m3 = nodes3.elements;
        int n3 = nodes3.size;
        for (; index < n3; ++index) {
            LineUsage result = ((ComposeNode) m3[index]).layoutPassState.controller.result;
            result.current = result.pending;
        }
        return Unit.INSTANCE;
    }
}
