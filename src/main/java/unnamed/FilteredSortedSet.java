/*
 * Gives a SortedSet view whose first, last and range views honour a predicate, with the base set
 * held in a and the predicate in b. first scans forward, while last walks backward through ever
 * smaller headSets. Range views wrap the matching range of the base set with the same predicate.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends utc implements SortedSet {
    public FilteredSortedSet(SortedSet sortedSet, gaa gaaVar) {
        super(sortedSet, gaaVar, 0);
    }

    @Override
    public final Comparator comparator() {
        return ((SortedSet) this.a).comparator();
    }

    @Override
    public final Object first() {
        // This is a linear scan, so its cost grows with the number of leading elements the
        // predicate rejects.
        Iterator it = this.a.iterator();
        gaa gaaVar = this.b;
        while (it.hasNext()) {
            Object next = it.next();
            if (gaaVar.apply(next)) {
                return next;
            }
        }
        // Reached when no element passes, including when the base set is empty.
        Assertions.throwNoSuchElementEmpty();
        return null;
    }

    @Override
    public final SortedSet headSet(Object obj) {
        // The view shares the predicate, so it filters the same way as this set.
        return new FilteredSortedSet(((SortedSet) this.a).headSet(obj), this.b, 0);
    }

    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.a;
        while (true) {
            // Example: with base {1,2,3} and only 1 passing, 3 fails, then 2 fails, then 1 is
            // returned. If nothing passes, last() on an empty headSet throws
            // NoSuchElementException.
            Object last = sortedSet.last();
            if (this.b.apply(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        return new FilteredSortedSet(((SortedSet) this.a).subSet(obj, obj2), this.b, 0);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.a).tailSet(obj), this.b, 0);
    }

    public FilteredSortedSet(Set set, gaa gaaVar, int i) {
        super(set, gaaVar, i);
    }
}
