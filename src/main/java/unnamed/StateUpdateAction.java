/*
 * One-argument callback whose variant byte picks how the argument updates the shared ValueHolder;
 * every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class StateUpdateAction implements OneArgFunction {
    public final byte variant;
    public final ValueHolder state;

    public StateUpdateAction(ValueHolder valueHolder, byte b) {
        this.variant = b;
        this.state = valueHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        byte variant = this.variant;
        VoidResult unit = Unit.INSTANCE;
        ValueHolder valueHolder = this.state;
        switch (variant) {
            // Stores the boolean; unboxing it first throws on null.
            case 0:
                Boolean booleanObj = (Boolean) obj;
                booleanObj.booleanValue();
                valueHolder.setValue(booleanObj);
                return unit;
            // Checks the argument for null only and runs the action the holder currently contains.
            case 1:
                ((ConditionSource) obj).getClass();
                ((NoArgAction) valueHolder.getValue()).invoke();
                return unit;
            // Stores the first part of the Condition2 argument.
            case 2:
                ConditionSource source = (ConditionSource) obj;
                source.getClass();
                valueHolder.setValue(((Condition2) source).getFirst());
                return unit;
            // Any variant other than 0, 1 or 2 lands here and stores the second part.
            default:
                ConditionSource source2 = (ConditionSource) obj;
                source2.getClass();
                valueHolder.setValue(((Condition2) source2).getSecond());
                return unit;
        }
    }
}
