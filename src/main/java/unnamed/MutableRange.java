/*
 * Mutable holder for an integer start and end, both 0 by default, printed as for example
 * MutableRange(start=2, end=5).
 */
package unnamed;

public final class MutableRange {
    public int end;
    public int start;

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("MutableRange(start=").append(this.start).append(", end=");
        append.append(this.end);
        append.append(')');
        return append.toString();
    }
}
