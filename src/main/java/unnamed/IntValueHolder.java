/*
 * Maps the object-typed getValue and setValue of MutableState onto the int accessors of
 * MutableIntStateBase, boxing on read and taking intValue of any Number on write.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.runtime.MutableState;

public interface IntValueHolder extends FocusState, MutableState {
    @Override
    default Object getValue() {
        return ((MutableIntStateBase) this).getValue3();
    }

    @Override
    default void setValue(Object value) {
        int intValue = ((Number) value).intValue();

        ((MutableIntStateBase) this).setValue3(intValue);
    }
}
