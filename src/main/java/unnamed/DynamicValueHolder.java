/*
 * Lets a FocusState be read as a ValueReader. read ignores its scope and returns the state's
 * current value by casting the state to AnimatedValue, so a state that is not one fails with
 * ClassCastException.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
public final class DynamicValueHolder implements ValueReader {
    public final FocusState state;

    public DynamicValueHolder(FocusState state) {
        this.state = state;
    }

    @Override
    public final Object read(ReadScope scope) {
        return ((AnimatedValue) state).getValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DynamicValueHolder)) return false;
        DynamicValueHolder dynamicValueHolder = (DynamicValueHolder) obj;
        // Compares by reference; the same state object always gives the same hashCode.
        return this.state == dynamicValueHolder.state;
    }

    public final int hashCode() {
        return this.state.hashCode();
    }

    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
