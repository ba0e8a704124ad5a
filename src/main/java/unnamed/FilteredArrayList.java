/*
 * ArrayList whose contains, indexOf, lastIndexOf and remove(Object) first reject any argument that
 * is not a ListEntry, answering false or -1 without searching. Every other list operation is
 * inherited unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class FilteredArrayList extends ArrayList implements EntryList {
    @Override  // java.util.ArrayList
    public final boolean contains(Object element) {
        // A null argument fails this test too, so null reads as absent even if one was added to
        // the list.
        if(!(element instanceof ListEntry)) {
            return false;
        }
        return super.contains(((ListEntry)element));
    }

    @Override  // java.util.ArrayList
    public final int indexOf(Object element) {
        if(!(element instanceof ListEntry)) {
            return -1;
        }
        return super.indexOf(((ListEntry)element));
    }

    @Override  // java.util.ArrayList
    public final int lastIndexOf(Object element) {
        if(!(element instanceof ListEntry)) {
            return -1;
        }
        return super.lastIndexOf(((ListEntry)element));
    }

    @Override  // java.util.ArrayList
    public final boolean remove(Object element) {
        if(!(element instanceof ListEntry)) {
            return false;
        }
        return super.remove(((ListEntry)element));
    }

    public FilteredArrayList(int initialCapacity) {
        super(initialCapacity);
    }
}
