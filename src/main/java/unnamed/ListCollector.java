/*
 * A callback bound to one list. Opcodes 0 and 1 append Long values. Opcode 2 registers, on a
 * builder, a new collector with opcode 3 that shares the same list. Opcode 3 marks a CounterState
 * dirty when the list's first element is an enabled FeatureContract.
 */
package unnamed;

import kotlin.Unit;

import java.util.List;

public final class ListCollector implements OneArgFunction {
    public final byte opcode;
    public final List target;

    public ListCollector(List list, byte opcode) {
        this.opcode = opcode;
        this.target = list;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.opcode) {
            case 0 -> {
                Long version = (Long) arg;
                // Unboxing makes a null argument throw before anything is added.
                version.longValue();
                this.target.add(version);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Long version2 = (Long) arg;
                version2.longValue();
                this.target.add(version2);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Builder configBuilder = (Builder) arg;
                configBuilder.getClass();
                // The new collector shares this list, so later additions are visible when it runs.
                configBuilder.addListener(new ListCollector(this.target, (byte) 3));
                return Unit.INSTANCE;
            }
            default -> {
                CounterState state = (CounterState) arg;
                state.getClass();
                FeatureContract firstFlag = (FeatureContract) CollectionUtils.firstOrNull(this.target);
                // An empty list gives null here, which leaves the state unchanged.
                if (firstFlag != null && firstFlag.isEnabled()) {
                    state.dirty = true;
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ListCollector(List list, CollectorOwner owner, byte opcode) {
        this.opcode = opcode;
        this.target = list;
    }
}
