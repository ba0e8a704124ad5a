/*
 * Immutable holder of a non-null segment list; its equality, hash and text form all come from that
 * list.
 */
package unnamed;

import java.util.Objects;

public final class SegmentsState {

    public final ReadOnlyList segments;

    public SegmentsState(ReadOnlyList segments) {
        // A null list fails here with NullPointerException rather than at first use.
        Objects.requireNonNull(segments);
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SegmentsState)) {
            return false;
        }
        if (!Checks.areEqual(segments, ((SegmentsState) other).segments)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SegmentsState(segments=" + segments + ")";
    }
}
