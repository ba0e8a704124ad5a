package unnamed;

import java.util.Iterator;

public final class d02 implements Iterable, ReadOnlyMarker {
    public final char start;
    public final char end;

    static {
        new d02('\u0001', '\u0000');
    }

    public d02(char start, char end) {
        this.start = start;
        this.end = (char) ComposeUtils2.alignToStep(start, end, 1);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof d02) {
            if (isEmpty() && ((d02) other).isEmpty()) {
                return true;
            }
            d02 d = (d02) other;
            if (this.start == d.start && this.end == d.end) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (31 * this.start) + this.end;
    }

    public final boolean isEmpty() {
        return Objects2.compareChars(this.start, this.end) > 0;
    }

    @Override
    public final Iterator iterator() {
        return new CharRangeIterator(this.start, this.end);
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.end;
    }
}
