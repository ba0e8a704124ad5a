/*
 * Value-style state holding one StateNode. Equality, hash and string form all come from that node,
 * and a null node makes equals and hashCode throw NullPointerException.
 */
package unnamed;

public final class StandbyState implements NodeSource {
    public final StateNode info;

    public StandbyState(StateNode info) {
        this.info = info;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof StandbyState) {
            StandbyState state = (StandbyState)other;
            if (this.info.equals(state.info)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }

    @Override
    public final String toString() {
        return "Standby(info=" + this.info + ")";
    }
}
