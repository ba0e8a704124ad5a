/*
 * No-argument action that flips a Boolean compose state, marks the constraint set as known dirty,
 * and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import kotlin.Unit;

public final class ToggleRemeasureLambda extends LambdaBase implements NoArgAction {
    final MutableState $remeasureRequesterState;
    final ConstraintSetForInlineDsl $constraintSet;

    public ToggleRemeasureLambda(MutableState remeasureRequesterState, ConstraintSetForInlineDsl constraintSet) {
        super(0);
        this.$remeasureRequesterState = remeasureRequesterState;
        this.$constraintSet = constraintSet;
    }

    @Override
    public final Object invoke() {
        MutableState remeasureRequesterState = this.$remeasureRequesterState;
        // Inverting the value, rather than setting a fixed one, makes the state change on every
        // call. A null stored value would throw NullPointerException on unboxing.
        remeasureRequesterState.setValue(!(Boolean) remeasureRequesterState.getValue());
        // This runs after the toggle, so both changes come from the same invocation.
        this.$constraintSet.setKnownDirty(true);
        return Unit.INSTANCE;
    }
}
