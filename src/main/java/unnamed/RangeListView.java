/*
 * A live List view over backing positions from offset, inclusive, to end, exclusive. Reads and
 * writes shift a view index by offset and pass through to the backing list, and each insertion or
 * removal made through the view moves end so the range covers the same elements. offset never
 * changes. The kind byte only selects which helper checks indices and ranges, and which iterator
 * kind is built; the rest of the logic is the same in both branches, and any nonzero kind behaves
 * like 1. subList stacks a new view on this one, so a change made through a child also updates
 * every parent's end.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class RangeListView implements List, MutableListMarker {
    /**
     * 0 selects ListIndexChecks and iterator kind 0; any other value selects SubListChecks and
     * iterator kind 1. subList passes the matching 0 or 1 on to the child.
     */
    public final byte kind;
    public final List backing;
    /**
     * Exclusive end, in backing indices. It stays correct only while changes go through this view
     * or views stacked on it, not when the backing list is changed directly.
     */
    public int end;
    /**
     * Backing index of view index 0; fixed for the life of the view.
     */
    public final int offset;

    public RangeListView(List list, int offset, int end, byte kind) {
        this.kind = kind;
        this.backing = list;
        this.offset = offset;
        this.end = end;
    }

    @Override // java.util.List
    public final void add(int index, Object element) {
        byte kind = this.kind;
        int offset = this.offset;
        List list = this.backing;
        switch (kind) {
            case 0:
                // The element lands at backing index index + offset: offset 3 and index 1 give
                // backing index 4. end then grows by one so the new element falls inside the
                // range.
                list.add(index + offset, element);
                this.end++;
                return;
            default:
                list.add(index + offset, element);
                this.end++;
                return;
        }
    }

    @Override // java.util.List
    public final boolean addAll(int index, Collection collection) {
        byte kind = this.kind;
        int offset = this.offset;
        List list = this.backing;
        switch (kind) {
            case 0: {
                // end grows by collection.size(), and the result is true for any non-empty
                // collection. Both come from the argument, not from the backing list's return
                // value.
                list.addAll(index + offset, collection);
                this.end = collection.size() + this.end;
                return collection.size() > 0;
            }
            default: {
                list.addAll(index + offset, collection);
                int size = collection.size();
                this.end += size;
                return size > 0;
            }
        }
    }

    @Override // java.util.List, java.util.Collection
    public final void clear() {
        byte kind = this.kind;
        List list = this.backing;
        int offset = this.offset;
        switch (kind) {
            case 0: {
                // Removal runs from end - 1 down to offset, so each removal leaves the indices
                // still to remove unshifted. Offset 2 and end 5 remove backing indices 4, 3 and 2,
                // then end becomes 2. An empty range skips the loop and only resets end.
                int position = this.end - 1;
                if (offset <= position) {
                    while (true) {
                        list.remove(position);
                        if (position == offset) {
                            break;
                        }
                        position--;
                    }
                }
                this.end = offset;
                return;
            }
            default: {
                int position = this.end - 1;
                if (offset <= position) {
                    while (true) {
                        list.remove(position);
                        if (position == offset) {
                            break;
                        }
                        position--;
                    }
                }
                this.end = offset;
                return;
            }
        }
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object element) {
        byte kind = this.kind;
        List list = this.backing;
        int offset = this.offset;
        switch (kind) {
            case 0:
                // Linear scan over backing positions offset to end - 1, comparing with
                // Objects2.areEqual.
                for (int position = offset; position < this.end; position++) {
                    if (Objects2.areEqual(list.get(position), element)) {
                        return true;
                    }
                }
                return false;
            default:
                for (int position = offset; position < this.end; position++) {
                    if (Objects2.areEqual(list.get(position), element)) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                // Each element is tested through contains, so the cost is the collection size
                // times the range size; an empty collection gives true.
                for (Object element : collection) {
                    if (!contains(element)) {
                        return false;
                    }
                }
                return true;
            default:
                for (Object element : collection) {
                    if (!contains(element)) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override // java.util.List
    public final Object get(int index) {
        byte kind = this.kind;
        List list = this.backing;
        int offset = this.offset;
        switch (kind) {
            case 0:
                // The index is checked against this view before being shifted by offset; with
                // offset 4, get(1) reads backing index 5.
                ListIndexChecks.checkIndex(index, this);
                return list.get(index + offset);
            default:
                SubListChecks.checkIndex(index, this);
                return list.get(index + offset);
        }
    }

    @Override // java.util.List
    public final int indexOf(Object element) {
        byte kind = this.kind;
        List list = this.backing;
        int offset = this.offset;
        switch (kind) {
            case 0: {
                int end = this.end;
                for (int position = offset; position < end; position++) {
                    if (Objects2.areEqual(list.get(position), element)) {
                        // The result is relative to the view: a first match at backing index 5
                        // with offset 3 returns 2. With no match the loop falls through to -1.
                        return position - offset;
                    }
                }
                break;
            }
            default: {
                int end = this.end;
                for (int position = offset; position < end; position++) {
                    if (Objects2.areEqual(list.get(position), element)) {
                        return position - offset;
                    }
                }
                break;
            }
        }
        return -1;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                if (this.end != this.offset) {
                    return false;
                }
                return true;
            default:
                if (this.end != this.offset) {
                    return false;
                }
                return true;
        }
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Iteration starts at view index 0 and runs over this view, not over the backing
                // list.
                return new RangeListIterator(this, 0, (byte) 0);
            default:
                return new RangeListIterator(this, 0, (byte) 1);
        }
    }

    @Override // java.util.List
    public final int lastIndexOf(Object element) {
        byte kind = this.kind;
        List list = this.backing;
        int offset = this.offset;
        switch (kind) {
            case 0: {
                // Scans backwards from end - 1 and returns -1 once offset has been checked without
                // a match. A hit is made view-relative: offset 2, end 6 and a last match at
                // backing index 4 return 2.
                int position = this.end - 1;
                if (offset <= position) {
                    for (; !Objects2.areEqual(list.get(position), element); position--) {
                        if (position == offset) {
                            return -1;
                        }
                    }
                    return position - offset;
                }
                return -1;
            }
            default: {
                int position = this.end - 1;
                if (offset <= position) {
                    for (; !Objects2.areEqual(list.get(position), element); position--) {
                        if (position == offset) {
                            return -1;
                        }
                    }
                    return position - offset;
                }
                return -1;
            }
        }
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        switch (this.kind) {
            case 0:
                return new RangeListIterator(this, 0, (byte) 0);
            default:
                return new RangeListIterator(this, 0, (byte) 1);
        }
    }

    @Override // java.util.List, java.util.Collection
    public final boolean remove(Object element) {
        byte kind = this.kind;
        int offset = this.offset;
        List list = this.backing;
        switch (kind) {
            case 0: {
                int end = this.end;
                for (int position = offset; position < end; position++) {
                    // Only the first match in the range is removed, and end shrinks by one.
                    if (Objects2.areEqual(list.get(position), element)) {
                        list.remove(position);
                        this.end--;
                        return true;
                    }
                }
                return false;
            }
            default: {
                int end = this.end;
                for (int position = offset; position < end; position++) {
                    if (Objects2.areEqual(list.get(position), element)) {
                        list.remove(position);
                        this.end--;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                // The result compares end before and after the loop, so it is true when any of the
                // remove calls took an element out.
                int previousEnd = this.end;
                for (Object element : collection) {
                    remove(element);
                }
                return previousEnd != this.end;
            }
            default: {
                int previousEnd = this.end;
                for (Object element : collection) {
                    remove(element);
                }
                return previousEnd != this.end;
            }
        }
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        byte kind = this.kind;
        int offset = this.offset;
        List list = this.backing;
        switch (kind) {
            case 0: {
                int previousEnd = this.end;
                // Walks backwards so a removal never shifts a position still to visit, and tests
                // membership with collection.contains. Example: offset 0, elements [a, b, c] and
                // the collection {b} remove c, then a, leaving end at 1 and returning true.
                int position = previousEnd - 1;
                if (offset <= position) {
                    while (true) {
                        if (!collection.contains(list.get(position))) {
                            list.remove(position);
                            this.end--;
                        }
                        if (position == offset) {
                            break;
                        }
                        position--;
                    }
                }
                return previousEnd != this.end;
            }
            default: {
                int previousEnd = this.end;
                int position = previousEnd - 1;
                if (offset <= position) {
                    while (true) {
                        if (!collection.contains(list.get(position))) {
                            list.remove(position);
                            this.end--;
                        }
                        if (position == offset) {
                            break;
                        }
                        position--;
                    }
                }
                return previousEnd != this.end;
            }
        }
    }

    @Override // java.util.List
    public final Object set(int index, Object element) {
        byte kind = this.kind;
        List list = this.backing;
        int offset = this.offset;
        switch (kind) {
            case 0:
                // The index is checked against the view, the value is written at index + offset,
                // and the previous backing value is returned.
                ListIndexChecks.checkIndex(index, this);
                return list.set(index + offset, element);
            default:
                SubListChecks.checkIndex(index, this);
                return list.set(index + offset, element);
        }
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        switch (this.kind) {
            case 0:
                // end - offset: offset 2 and end 5 give 3.
                return this.end - this.offset;
            default:
                return this.end - this.offset;
        }
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        switch (this.kind) {
            case 0:
                // fromIndex and toIndex are view-relative and become the child's offset and end.
                // The child's backing list is this view, so with this view's offset at 2,
                // subList(1, 3) reaches backing indices 3 and 4 through two shifts.
                ListIndexChecks.checkRange(fromIndex, toIndex, this);
                return new RangeListView(this, fromIndex, toIndex, (byte) 0);
            default:
                SubListChecks.checkRange(fromIndex, toIndex, this);
                return new RangeListView(this, fromIndex, toIndex, (byte) 1);
        }
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] array) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                return bwa.X(this, array);
            default:
                return bwa.X(this, array);
        }
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                return bwa.W(this);
            default:
                return bwa.W(this);
        }
    }

    @Override // java.util.List
    public final ListIterator listIterator(int index) {
        switch (this.kind) {
            case 0:
                // index is the view position of the first element returned and is handed to
                // RangeListIterator as given.
                return new RangeListIterator(this, index, (byte) 0);
            default:
                return new RangeListIterator(this, index, (byte) 1);
        }
    }

    @Override // java.util.List, java.util.Collection
    public final boolean add(Object element) {
        switch (this.kind) {
            case 0:
                // Post-increment inserts at the old end: offset 2 and end 5 put the element at
                // backing index 5, and end becomes 6.
                this.backing.add(this.end++, element);
                return true;
            default:
                this.backing.add(this.end++, element);
                return true;
        }
    }

    @Override // java.util.List, java.util.Collection
    public final boolean addAll(Collection collection) {
        byte kind = this.kind;
        List list = this.backing;
        switch (kind) {
            case 0: {
                // Appends at backing index end, just past the view's last element; end then grows
                // by the collection's size.
                list.addAll(this.end, collection);
                this.end = collection.size() + this.end;
                return collection.size() > 0;
            }
            default: {
                list.addAll(this.end, collection);
                int size = collection.size();
                this.end += size;
                return size > 0;
            }
        }
    }

    @Override // java.util.List
    public final Object remove(int index) {
        byte kind = this.kind;
        List list = this.backing;
        int offset = this.offset;
        switch (kind) {
            case 0: {
                // The checked index is shifted by offset and that backing element is removed. end
                // drops by one so the range still covers the same remaining elements.
                ListIndexChecks.checkIndex(index, this);
                Object removed = list.remove(index + offset);
                this.end--;
                return removed;
            }
            default: {
                SubListChecks.checkIndex(index, this);
                Object removed = list.remove(index + offset);
                this.end--;
                return removed;
            }
        }
    }
}
