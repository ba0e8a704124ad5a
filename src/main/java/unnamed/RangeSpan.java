/*
 * Holds a start index, a size and a source. The constructor assigns all three, then reports a
 * negative startIndex or a size that is not positive through Preconditions2.failArgument.
 */
package unnamed;

public final class RangeSpan {

    public final SpanSource source;
    public final int startIndex;
    public final int size;

    public RangeSpan(int startIndex, int size, SpanSource source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if (startIndex < 0) {
            Preconditions2.failArgument("startIndex should be >= 0");
        }
        if (size > 0) {
            return;
        }
        Preconditions2.failArgument("size should be > 0");
    }
}
