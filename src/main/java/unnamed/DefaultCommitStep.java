/*
 * Operation that moves an event wrapper from the secondary queue of the given EventSink to its
 * primary queue; DEFAULT declares no int slots and one object slot.
 */
package unnamed;

public final class DefaultCommitStep extends BaseOperation {

    public static final DefaultCommitStep DEFAULT = new DefaultCommitStep(0, 1, 1);

    public DefaultCommitStep(int ints, int objects, int order) {
        super(ints, objects, order);
    }

    @Override
    public final void execute(BitBuffer compositionContext, Editor editor, EventScope offset, EventSink source, PagedItemSource length) {
        // Object slot 0 must hold an EventWrapper. It is added to primaryQueue first and then
        // removed from secondaryQueue.
        EventWrapper wrapper = (EventWrapper)compositionContext.getObjectAt(0);
        source.primaryQueue.add(wrapper);
        source.secondaryQueue.remove(wrapper);
    }
}
