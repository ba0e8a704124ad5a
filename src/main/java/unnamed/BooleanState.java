package unnamed;

import androidx.compose.ui.focus.FocusState;

public final class BooleanState implements SelfProvider {
    public final FocusState state;

    public BooleanState(boolean isSelected) {
        // Wraps the initial selection in observable state. getSelf returns this holder.
        this.state = androidx.compose.runtime.j.e(isSelected);
    }

    @Override
    public final Object getSelf() {
        return this;
    }
}
