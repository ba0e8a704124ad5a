/*
 * A drop-target modifier node, linked into a chain through previous and next, where previous holds
 * the node last found under the event. attach picks the node under the event position and passes
 * the event on through ComposeHelpers2.applyChange. It then clears links on the side that no
 * longer holds the event, or recurses when the target is unchanged. isActive, resetNext and
 * detachNext walk the chain recursively. onDetach drops both links, and onRemeasured records the
 * latest position.
 */
package unnamed;

public final class ChainNode extends ModifierNode implements TraversableElement, DropTargetNode
{
    public ChainNode previous;
    public ChainNode next;
    public long position;
    
    @Override
    public final void onDetach() {
        this.next = null;
        this.previous = null;
    }
    
    @Override
    public final void onRemeasured(final long position) {
        this.position = position;
    }
    
    @Override
    public final Object getTraverseKey() {
        return NodeKeys.DROP_TARGET;
    }
    
    /**
     * Asks previous when it is set, otherwise next. A node with neither link answers false.
     */
    public final boolean isActive() {
        final ChainNode previous = this.previous;
        if (previous == null) {
            final ChainNode next = this.next;
            return next != null && next.isActive();
        }
        return previous.isActive();
    }
    
    /**
     * Forwards to next, or to previous when next is null. A node with neither link ends the walk
     * and does nothing.
     */
    public final void resetNext() {
        final ChainNode next = this.next;
        if (next == null) {
            final ChainNode previous = this.previous;
            if (previous != null) {
                previous.resetNext();
            }
        }
        else {
            next.resetNext();
        }
    }
    
    /**
     * Clears the chains behind next and previous recursively first, then drops only the previous
     * link. The next link is kept.
     */
    public final void clearLinks() {
        final ChainNode next = this.next;
        if (next != null) {
            next.clearLinks();
        }
        final ChainNode previous = this.previous;
        if (previous != null) {
            previous.clearLinks();
        }
        this.previous = null;
    }
    
    public final void attach(final DropEvent event) {
        final ChainNode previous = this.previous;
        ChainNode chainNode;
        // Keeps the current previous as the target while the event position still hits it, so no
        // child search runs.
        if (previous == null || !ComposeHelpers2.hitTest(previous, DropEvents.positionOf(event))) {
            TraversableElement found;
            // When the node is not attached, no child search runs and the target becomes null.
            if (!node.attached) {
                found = null;
            }
            else {
                // search the children for a node under the event position
                final kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
                AnimationSpecs2.traverseChildren(this, new ChildTargetSearch(ref, this, event));
                found = (TraversableElement)ref.element;
            }
            chainNode = (ChainNode)found;
        }
        else {
            chainNode = previous;
        }
        // A new target where there was none before: it gets the event, and the chain past next is
        // cleared.
        if (chainNode != null && previous == null) {
            ComposeHelpers2.applyChange(chainNode, event);
            final ChainNode next = this.next;
            if (next != null) {
                next.clearLinks();
            }
        }
        else if (chainNode == null && previous != null) {
            final ChainNode next2 = this.next;
            if (next2 != null) {
                ComposeHelpers2.applyChange(next2, event);
            }
            previous.clearLinks();
        }
        else if (!Objects2.equal(chainNode, previous)) {
            if (chainNode != null) {
                ComposeHelpers2.applyChange(chainNode, event);
            }
            if (previous != null) {
                previous.clearLinks();
            }
        }
        else if (chainNode != null) {
            chainNode.attach(event);
        }
        else {
            final ChainNode next3 = this.next;
            if (next3 != null) {
                next3.attach(event);
            }
        }
        // Assigned last, so every branch above compares against the old target.
        this.previous = chainNode;
    }
    
    /**
     * Walks like resetNext: next first, then previous, stopping at a node with no links.
     */
    public final void detachNext() {
        final ChainNode next = this.next;
        if (next == null) {
            final ChainNode previous = this.previous;
            if (previous != null) {
                previous.detachNext();
            }
        }
        else {
            next.detachNext();
        }
    }
}
