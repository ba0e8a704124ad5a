/*
 * Requests a new layout pass for an inline constraint set by flipping a boolean state and marking
 * the set dirty.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import kotlin.Unit;
public final class RemeasureToggle extends LambdaBase implements NoArgAction {
    final MutableState remeasureRequesterState;
    final ConstraintSetForInlineDsl constraintSet;

    public RemeasureToggle(MutableState focusState, ConstraintSetForInlineDsl constraintSet) {
        super(0);
        this.remeasureRequesterState = focusState;
        this.constraintSet = constraintSet;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.remeasureRequesterState;
        // Only the change matters, not the value; writing the negation always produces a different
        // value, which readers of this state observe.
        mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
        // Marks the constraint set dirty so it is applied again.
        this.constraintSet.setKnownDirty(true);
        return Unit.INSTANCE;
    }
}
