/*
 * Exposes a step state's index. The constructor dereferences the state's status, so a null state
 * or null status fails at construction.
 */
package unnamed;

public final class StateIndexProvider extends FragmentUtils {
    public final StepState state;

    public StateIndexProvider(StepState stepState) {
        stepState.status.ordinal();
        this.state = stepState;
    }

    @Override
    public final Integer getIndex() {
        return this.state.index;
    }
}
