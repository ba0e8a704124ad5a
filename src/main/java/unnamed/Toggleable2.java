/*
 * Reads the enabled flag from the state flow's current value, which must be a non-null Boolean or
 * the unboxing fails.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public interface Toggleable2
{
    default
    boolean isEnabled() {
        return (Boolean) getStateHolder().getValue();
    }

    StateFlow getStateHolder();
}
