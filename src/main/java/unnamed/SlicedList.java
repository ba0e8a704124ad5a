/*
 * SlicedList is a lazy view of source positions startIndex up to endIndex, with size endIndex −
 * startIndex. Slicing further builds a new view over the same source instead of copying elements.
 */
package unnamed;

import java.util.Iterator;

public final class SlicedList implements EventSequence, SliceableSequence {
    public final EventSequence source;
    public final int startIndex;
    public final int endIndex;

    /**
     * Both bounds must be non-negative and endIndex ≥ startIndex, otherwise the constructor throws
     * IllegalArgumentException.
     */
    public SlicedList(EventSequence source, int startIndex, int endIndex) {
        source.getClass();
        this.source = source;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        if (startIndex < 0) {
            ExceptionThrower.throwIllegalArgument(
                StringConcat.withInt(startIndex, "startIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < 0) {
            ExceptionThrower.throwIllegalArgument(
                StringConcat.withInt(endIndex, "endIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < startIndex) {
            ExceptionThrower.throwIllegalArgument(MessageFormatter.concatIntsAround(
                "endIndex should be not less than startIndex, but was ", endIndex, startIndex, " < "));
            throw null;
        }
    }

    @Override
    public final EventSequence dropFirst(int i) {
        int i2 = this.endIndex;
        int i3 = this.startIndex;
        // For a slice (2, 7) of size 5, dropping 2 gives (4, 7), and dropping 5 or more gives the
        // empty sequence.
        if (i >= i2 - i3) {
            return EmptyEventSequence.INSTANCE;
        }
        return new SlicedList(this.source, i3 + i, i2);
    }

    @Override
    public final EventSequence takeFirst(int i) {
        int i2 = this.endIndex;
        int i3 = this.startIndex;
        // For (2, 7), taking 3 gives (2, 5); taking 5 or more returns this unchanged.
        if (i >= i2 - i3) {
            return this;
        }
        return new SlicedList(this.source, i3, i3 + i);
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this);
    }
}
