package unnamed;

import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
public final class RemeasureToggle extends LambdaBase implements NoArgAction {
    final FocusState remeasureRequesterState;
    final ConstraintSet constraintSet;

    public RemeasureToggle(FocusState focusState, ConstraintSet constraintSet) {
        super(0);
        this.remeasureRequesterState = focusState;
        this.constraintSet = constraintSet;
    }

    @Override
    public final Object invoke() {
        FocusState mutableState = this.remeasureRequesterState;
        // Flipping the value rather than setting it makes every call a change. The constraint set
        // is marked dirty along with it.
        mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
        this.constraintSet.dirty = true;
        return Unit.INSTANCE;
    }
}
