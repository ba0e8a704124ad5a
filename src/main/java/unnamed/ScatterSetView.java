/*
 * Exposes a Callback4 set through java.util.Set. Reads go to source and writes go to mutableSet,
 * which the constructor points at the same object. addAll, removeAll and retainAll report a change
 * only by comparing the size before and after. retainAll walks the set's metadata words directly
 * and removes elements in place. Equality, hash code and string form come from the wrapped set,
 * and iteration is handed to a ChunkCursor over this view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ScatterSetView implements MutableSetMarker, Set, ReadOnlyMarker {
    public final ChunkBitmap source;
    public final Callback4 mutableSet;

    public ScatterSetView(Callback4 callback4) {
        // Both fields hold the same object, so writes through mutableSet are seen by reads through
        // source.
        this.source = callback4;
        this.mutableSet = callback4;
    }

    @Override
    public final boolean add(Object obj) {
        return this.mutableSet.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        Iterable iterable = (Collection) (Iterable) collection;
        Callback4 target = this.mutableSet;
        // Change is judged by size alone, so the call returns true only if the size before and
        // after differ.
        int before = target.size;
        for (Object obj : iterable) {
            target.plusAssign(obj);
        }
        return before != target.size;
    }

    @Override
    public final void clear() {
        this.mutableSet.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.source.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        for (Object obj : collection) {
            if (!this.source.contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class c = obj.getClass();
            // Equality holds only with another ScatterSetView whose source is equal, and the class
            // must match exactly.
            if (ScatterSetView.class == c) {
                ScatterSetView other = (ScatterSetView) obj;
                return source.equals(other.source);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ChunkCursor(this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.mutableSet.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        Iterable iterable = (Iterable) collection;
        Callback4 target = this.mutableSet;
        int before = target.size;
        for (Object obj : iterable) {
            target.minusAssign(obj);
        }
        return before != target.size;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        final Callback4 target = this.mutableSet;
        Object[] elements = target.elements;
        int before = target.size;
        long[] metadata = target.metadata;
        // lastGroup is the index of the last metadata word scanned. With fewer than two words
        // nothing is scanned, and the call returns false.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot.
                long bits = metadata[group];
                // A group is scanned unless every byte has its high bit set and its lowest bit
                // clear, in which case none of its slots is occupied.
                if ((~bits << 7 & bits & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Groups before lastGroup make group minus lastGroup negative, so the shift
                    // gives 0 and the group has 8 slots. The last group gives 1, so it has 7
                    // slots.
                    int slots = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((0xffL & bits) < 128L) {
                            // For example, group 2, slot 3 is element 19.
                            int index = (group << 3) + slot;
                            // When CollectionUtils.B0 returns false for the element, it is removed
                            // at its slot index. The removal does not disturb the scan, because
                            // bits is a local copy of the word.
                            if (!CollectionUtils.B0((Iterable) collection, elements[index])) {
                                target.removeElementAt(index);
                            }
                        }
                        bits >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return before != target.size;
    }

    @Override
    public final int size() {
        return this.source.size;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        // Both array conversions go through ComposeHelper, with this view as the source.
        return ComposeHelper.toTypedArray(this, objArr);
    }

    @Override
    public final String toString() {
        return this.source.toString();
    }

    @Override
    public final Object[] toArray() {
        return ComposeHelper.toObjectArray(this);
    }
}
