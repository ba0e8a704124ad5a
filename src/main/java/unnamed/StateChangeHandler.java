/*
 * Collects a flow with one of two behaviours picked by mode. Mode 0 takes boolean values and
 * starts or stops text input for a text layout holder. Any other mode takes interaction events,
 * keeps press, hover and focus counters, and updates the node's three flags, invalidating the node
 * only when a flag flips. The four object fields mean different things in each mode, so the
 * constructor arguments must be given in the order the chosen mode expects.
 */
package unnamed;

public final class StateChangeHandler implements FlowCollector2 {
    public final byte mode;
    public final Object target;
    public final Object source;
    public final Object counters;
    public final Object owner;

    public StateChangeHandler(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.mode = b;
        this.target = obj;
        this.source = obj2;
        this.counters = obj3;
        this.owner = obj4;
    }

    @Override // unnamed.FlowCollector2
    public final Object onChange(Object obj, Continuation2 continuation2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.owner;
        Object obj3 = this.target;
        Object obj4 = this.source;
        Object obj5 = this.counters;
        switch (b) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Timeline timeline = (Timeline) obj5;
                TextLayoutHolder textLayoutHolder = (TextLayoutHolder) obj3;
                // Input starts only when the value is true and the holder is active; a false value
                // or an inactive holder both stop input.
                if (booleanValue && textLayoutHolder.isActive()) {
                    TextInputHelper.startInput((SlotHolder) obj4, textLayoutHolder, timeline.current(), (InputOptions) obj2, timeline.settings);
                } else {
                    TextInputHelper.stopInput(textLayoutHolder);
                }
                return unit;
            default:
                Event2 event2 = (Event2) obj;
                MutableInt mutableInt = (MutableInt) obj5;
                MutableInt mutableInt2 = (MutableInt) obj4;
                // In the default mode, target holds the press counter, source the hover counter
                // and counters the focus counter.
                MutableInt mutableInt3 = (MutableInt) obj3;
                if (event2 instanceof PressStart) {
                    mutableInt3.element++;
                } else if (event2 instanceof PressRelease) {
                    mutableInt3.element--;
                } else if (event2 instanceof DelegateHolder) {
                    mutableInt3.element--;
                } else if (event2 instanceof HoverEnter) {
                    mutableInt2.element++;
                } else if (event2 instanceof HoverExit) {
                    mutableInt2.element--;
                } else if (event2 instanceof FocusGained) {
                    mutableInt.element++;
                } else if (event2 instanceof FocusLost) {
                    mutableInt.element--;
                }
                boolean changed = false;
                // A flag is on while its counter is above zero, so overlapping presses need as
                // many releases. For example, two PressStart events and one PressRelease leave the
                // count at 1, and pressed stays true.
                boolean z = mutableInt3.element > 0;
                boolean z2 = mutableInt2.element > 0;
                boolean z3 = mutableInt.element > 0;
                InteractionStateNode stateNode = (InteractionStateNode) obj2;
                if (stateNode.pressed != z) {
                    stateNode.pressed = z;
                    changed = true;
                }
                if (stateNode.hovered != z2) {
                    stateNode.hovered = z2;
                    changed = true;
                }
                if (stateNode.focused != z3) {
                    stateNode.focused = z3;
                    changed = true;
                }
                // Invalidation happens at most once per event, and not at all when no flag
                // changed, which includes event types not matched above.
                if (changed) {
                    ResultKt.invalidate(stateNode);
                }
                // Returns Unit directly without using the continuation, so collection does not
                // suspend here.
                return unit;
        }
    }
}
