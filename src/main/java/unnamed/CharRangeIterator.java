/*
 * Walks a char range inclusively and returns each char boxed; hasNextFlag, not current, marks the
 * end.
 */
package unnamed;

import java.util.Iterator;

public final class CharRangeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public boolean hasNextFlag;
    public int current;
    public final int last;

    public CharRangeIterator(char c, char c2) {
        this.last = c2;
        boolean z = false;
        // A positive jh6.C result marks the range empty: hasNextFlag starts false and current is
        // set to c2.
        if (jh6.C(c, c2) <= 0) {
            z = true;
        }
        this.hasNextFlag = z;
        this.current = (int) (!z ? c2 : c);
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextFlag;
    }

    @Override
    public final Object next() {
        int i = this.current;
        // Advances until current equals last. The call that returns last clears hasNextFlag and
        // any later call throws, so 'a'..'c' yields a, b, c exactly once.
        if (i != this.last) {
            this.current = i + 1;
        } else {
            if (!this.hasNextFlag) {
                throw new java.util.NoSuchElementException();
            }
            this.hasNextFlag = false;
        }
        return (char) i;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
