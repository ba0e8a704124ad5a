/*
 * A value holder for a list of rollout assignments. Equality, hash and text all come from that
 * list alone.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends AbstractRolloutsState {
    public final List rolloutAssignments;

    public RolloutsState(List list) {
        this.rolloutAssignments = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractRolloutsState) {
            return this.rolloutAssignments.equals(((RolloutsState) ((AbstractRolloutsState) o)).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps the hash a function of the list, so equal lists give
        // equal hashes.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringHelpers.appendWithSuffix(new StringBuilder("RolloutsState{rolloutAssignments="), this.rolloutAssignments, "}");
    }
}
