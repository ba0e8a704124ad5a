package unnamed;

import kotlin.Unit;

public final class ToggleRemeasureLambda extends LambdaBase implements NoArgAction {
    final ValueState $remeasureRequesterState;
    final ConstraintSetHolder $constraintSet;

    public ToggleRemeasureLambda(ValueState remeasureRequesterState, ConstraintSetHolder constraintSet) {
        super(0);
        this.$remeasureRequesterState = remeasureRequesterState;
        this.$constraintSet = constraintSet;
    }

    /**
     * The state must hold a non-null Boolean, or unboxing throws. The constraint set is marked
     * dirty after every flip, whichever way it goes.
     */
    @Override
    public final Object invoke() {
        ValueState remeasureRequesterState = this.$remeasureRequesterState;
        remeasureRequesterState.setValue(!(Boolean) remeasureRequesterState.getValue());
        this.$constraintSet.dirty = true;
        return Unit.INSTANCE;
    }
}
