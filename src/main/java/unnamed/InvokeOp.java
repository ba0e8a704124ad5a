/*
 * Applies one of four preset edits to a slot store, chosen by kind, reading arguments from a
 * BitBuffer by slot index. Kind 0 invokes an action and records its result on an anchored node and
 * in the editor. Kind 1 copies an anchored node's value into the editor. Kinds 2 and 3 write a
 * value into a slot of an anchored node or of the current group. Any value a write replaces is
 * passed to tracker.forget or released as a ScopeUpdate.
 */
package unnamed;

public final class InvokeOp extends BaseOperation {
    public static final InvokeOp FIRST_OP = new InvokeOp(1, 2, (byte) 0);
    public static final InvokeOp SECOND_OP = new InvokeOp(1, 1, (byte) 1);
    public static final InvokeOp THIRD_OP = new InvokeOp(1, 2, (byte) 2);
    public static final InvokeOp FOURTH_OP = new InvokeOp(1, 1, (byte) 3);

    /**
     * Values 0 to 2 have their own case; any other value, as in FOURTH_OP, takes the default path,
     * which writes to the current group.
     */
    public final byte kind;

    public InvokeOp(int position, int size, byte kind) {
        super(position, size, (byte) 1);
        this.kind = kind;
    }

    @Override
    public final void execute(BitBuffer input, Editor editor, ValueStore store, ReferenceTracker tracker, PagedItemSource dispatcher) {
        switch (kind) {
            case 0: {
                // The action's result is stored on the node first, then inserted at the buffer's
                // int index and appended in the editor, in that order.
                Object value = ((NoArgAction) input.getObjectAt(0)).invoke();
                ReferenceNode node = (ReferenceNode) input.getObjectAt(1);
                int index = input.getIntAt(0);
                node.getClass();
                // anchorIndex turns the node reference into the store index that the following
                // store call uses.
                int nodeIndex = store.anchorIndex(node);
                store.updateNode(nodeIndex, value);
                editor.insertAt(index, value);
                editor.append(value);
                break;
            }
            case 1: {
                ReferenceNode node = (ReferenceNode) input.getObjectAt(0);
                int index = input.getIntAt(0);
                // The editor is finished before the node's stored value is read and placed at the
                // index.
                editor.finish();
                node.getClass();
                int nodeIndex = store.anchorIndex(node);
                Object value = store.nodeAt(nodeIndex);
                editor.setAt(index, value);
                break;
            }
            case 2: {
                Object value = input.getObjectAt(0);
                ReferenceNode node = (ReferenceNode) input.getObjectAt(1);
                int index = input.getIntAt(0);
                // A written EventWrapper is removed from the tracker's pending events and recorded
                // in its tracked events before the slot changes.
                if (value instanceof EventWrapper) {
                    EventWrapper event = (EventWrapper) value;
                    tracker.pendingEvents.remove(event);
                    tracker.trackedEvents.record(event);
                }
                int nodeIndex = store.anchorIndex(node);
                // setSlot returns the replaced value: an EventWrapper goes to tracker.forget, a
                // ScopeUpdate is released, and any other value is dropped.
                Object previous = store.setSlot(nodeIndex, index, value);
                if (previous instanceof EventWrapper) {
                    tracker.forget((EventWrapper) previous);
                } else if (previous instanceof ScopeUpdate) {
                    ((ScopeUpdate) previous).release();
                }
                break;
            }
            default: {
                Object value = input.getObjectAt(0);
                int index = input.getIntAt(0);
                if (value instanceof EventWrapper) {
                    EventWrapper event = (EventWrapper) value;
                    tracker.pendingEvents.remove(event);
                    tracker.trackedEvents.record(event);
                }
                // Unlike kind 2, the target is the store's current group, so no node object is
                // read from the buffer.
                int nodeIndex = store.currentGroup;
                Object previous = store.setSlot(nodeIndex, index, value);
                if (previous instanceof EventWrapper) {
                    tracker.forget((EventWrapper) previous);
                } else if (previous instanceof ScopeUpdate) {
                    ((ScopeUpdate) previous).release();
                }
                break;
            }
        }
    }

    @Override
    public ReferenceNode resolveTarget(BitBuffer input) {
        // Kinds 0 and 1 report the node they edit, read from the same object slot their execute
        // uses; kinds 2 and 3 defer to BaseOperation.
        switch (kind) {
            case 0:
                return (ReferenceNode) input.getObjectAt(1);
            case 1:
                return (ReferenceNode) input.getObjectAt(0);
            default:
                return super.resolveTarget(input);
        }
    }
}
