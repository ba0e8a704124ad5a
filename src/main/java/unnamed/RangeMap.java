/*
 * Maps disjoint ranges to values. The TreeMap is keyed by each range's lower bound and stores a
 * RangeEntry holding the range and its value. putRange keeps ranges from overlapping by trimming
 * or splitting neighbours before it inserts. findEntry uses floorEntry on a point's cut to find
 * the one candidate range. Equality and hashing go through asMap views.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public final class RangeMap {

    public final TreeMap ranges = new TreeMap();

    public final Map asMap() {
        return new RangeMapView(this, (Collection) this.ranges.values());
    }

    /**
     * The floor entry is the range with the greatest lower bound at or below the point, and it is
     * returned only if the lower bound is below the value and the upper bound is not; otherwise
     * the result is null.
     */
    public final Map.Entry findEntry(Long valueOf) {
        ClosedEndpoint cut = new ClosedEndpoint(valueOf);
        TreeMap treeMap = this.ranges;
        Map.Entry floorEntry = treeMap.floorEntry(cut);
        if (floorEntry != null) {
            ValueRange range = ((RangeEntry) floorEntry.getValue()).range;
            if (range.lowerBound.isLessThan(valueOf) && !range.upperBound.isLessThan(valueOf)) {
                return (Map.Entry) floorEntry.getValue();
            }
        }
        return null;
    }

    // Trims or splits any overlapping ranges, then stores the new one; empty ranges are ignored.
    public final void putRange(ValueRange range, Object theValue) {
        // A range whose bounds are equal is empty, so nothing is stored and the value is not
        // checked.
        if (!range.lowerBound.equals(range.upperBound)) {
            // A null value fails here with NullPointerException before the map changes.
            theValue.getClass();
            TreeMap treeMap = this.ranges;
            if (!range.lowerBound.equals(range.upperBound)) {
                // Example: with 0..10→A stored, putting 3..5→B gives lowerEntry(3) = 0..10. Its
                // upper 10 exceeds both 3 and 5, so 5..10→A and 0..3→A are stored, and then 3..5→B
                // is added between them.
                Map.Entry lowerEntry = treeMap.lowerEntry(range.lowerBound);
                if (lowerEntry != null) {
                    ValueRange other = ((RangeEntry) lowerEntry.getValue()).range;

                    if (other.upperBound.compareBound(range.lowerBound) > 0) {
                        if (other.upperBound.compareBound(range.upperBound) > 0) {
                            putFragment(range.upperBound, other.upperBound, ((RangeEntry) lowerEntry.getValue()).value);
                        }
                        putFragment(other.lowerBound, range.lowerBound, ((RangeEntry) lowerEntry.getValue()).value);
                    }
                }
                // The greatest key below the new upper bound finds a range that starts inside the
                // new one and runs past its end. Its tail from the new upper bound onward is kept
                // as a fragment.
                Map.Entry lowerEntry2 = treeMap.lowerEntry(range.upperBound);
                if (lowerEntry2 != null) {
                    RangeEntry value = (RangeEntry) lowerEntry2.getValue();
                    if (value.range.upperBound.compareBound(range.upperBound) > 0) {
                        putFragment(range.upperBound, value.range.upperBound, ((RangeEntry) lowerEntry2.getValue()).value);
                    }
                }
                // Removes entries whose keys fall from the new lower bound, inclusive, to the
                // upper bound, exclusive; the new range now covers them.
                treeMap.subMap(range.lowerBound, range.upperBound).clear();
            }
            // put replaces any fragment or range already keyed at the same lower bound.
            treeMap.put(range.lowerBound, new RangeEntry(range, theValue));
        }
    }

    /**
     * Stores the piece under its lower bound and replaces any entry with that key.
     */
    public final void putFragment(RangeBound lower, RangeBound upper, Object value) {
        RangeEntry entry = new RangeEntry(new ValueRange(lower, upper), value);
        this.ranges.put(lower, entry);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RangeMap) {
            RangeMap rangeMap = (RangeMap) obj;
            // Compares the map views, so two RangeMaps holding the same ranges and values are
            // equal.
            return ((AbstractMap) asMap()).equals(rangeMap.asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((AbstractMap) asMap()).hashCode();
    }

    @Override
    public final String toString() {
        return this.ranges.values().toString();
    }
}
