/*
 * Iterator over an index range that reports a lower and an upper long bound for the current index.
 * Kind 0 asks a RangeSource for both bounds at that index. Kind 1 reads the lower bound from a
 * BoundedSequence array and forms the upper bound as the lower bound plus the span at that index.
 * Every read goes through checkInBounds first.
 */
package unnamed;

public final class LongRangeView extends IndexRangeIterator {
    public final byte kind;
    public final Object source;

    public LongRangeView(BoundedSequence sequence, int fromIndex) {
        // count - 1 is passed as the end, so a sequence of count 5 ends at index 4.
        super(fromIndex, sequence.count - 1);
        this.kind = 1;
        this.source = sequence;
    }

    @Override
    public final long lowerBound() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                checkInBounds();
                return ((RangeSource) source).lowerBoundAt(this.currentIndex);
            default:
                checkInBounds();
                return ((BoundedSequence) source).lowerBounds[(int) this.currentIndex];
        }
    }

    @Override
    public final long upperBound() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                checkInBounds();
                return ((RangeSource) source).upperBoundAt(this.currentIndex);
            default: {
                long lower = lowerBound();
                // Going through lowerBound reuses its bounds check. A lower bound of 100 and a
                // span of 20 give 120.
                return ((BoundedSequence) source).spanAt((int) this.currentIndex) + lower;
            }
        }
    }

    public LongRangeView(RangeSource rangeSource, long fromIndex, long toIndex) {
        super(fromIndex, toIndex);
        this.kind = 0;
        this.source = rangeSource;
    }
}
