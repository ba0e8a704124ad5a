/*
 * A value wrapper around a StateFlow: equality and hash come from the flow object itself, not from
 * the value it currently holds, so two wrappers of the same flow stay equal as that value changes.
 */
package unnamed;

public final class RemainingTimeState {
    public final kotlinx.coroutines.flow.StateFlow time;

    public RemainingTimeState(kotlinx.coroutines.flow.StateFlow screenState2) {
        this.time = screenState2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RemainingTimeState)) {
            return false;
        }
        return Objects2.areEqual(this.time, ((RemainingTimeState) obj).time);
    }

    @Override
    public final int hashCode() {
        return this.time.hashCode();
    }

    @Override
    public final String toString() {
        return "RemainingTimeState(time=" + this.time + ")";
    }
}
