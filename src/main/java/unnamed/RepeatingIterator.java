/*
 * Expands an iterator of counted entries so that each element is produced as many times as its
 * entry's count.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class RepeatingIterator extends ReadOnlyIterator {
    /**
     * remaining is the number of copies of current still to return, and current is the element
     * being repeated.
     */
    public int remaining;
    public Object current;
    public final Iterator iterator;

    public RepeatingIterator(ReadOnlyIterator source) {
        this.iterator = source;
    }

    @Override
    public final boolean hasNext() {
        // Returns true while copies of the current element remain or the source has more entries.
        return this.remaining > 0 || this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        int i = this.remaining;
        // Each entry's element is returned as many times as its count
        if (i <= 0) {
            CountedEntry entry = (CountedEntry) this.iterator.next();
            this.current = entry.element;
            i = entry.getCount();
            this.remaining = i;
        }
        // For example, an entry with count 3 sets remaining to 3. This call lowers it to 2, and
        // the next two calls return the same element without reading the source.
        this.remaining = i - 1;
        Object obj = this.current;
        // A null element makes this call throw instead of returning null.
        Objects.requireNonNull(obj);
        return obj;
    }
}
