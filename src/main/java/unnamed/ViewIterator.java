/*
 * Iterator over multimap views, in one of three kinds set by the constructor. Kind 0 walks the
 * backing map's entries and yields wrapped entries. Kind 1 walks a given entry iterator and yields
 * keys. Kind 2 walks the elements of one wrapped value collection. remove keeps the shared
 * SizeTracker total in step with what it deletes.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ViewIterator implements Iterator {
    public final Iterator delegate;
    public final byte kind;
    public final Object owner;
    /**
     * For kind 0 this holds the value collection of the last entry returned, for kind 1 that
     * entry, and for kind 2 the delegate collection seen at construction; kinds 0 and 1 reset it
     * to null after remove.
     */
    public Object lastValue;

    public ViewIterator(MultimapAsMap owner) {
        this.kind = 0;
        this.owner = owner;
        this.delegate = owner.backingMap.entrySet().iterator();
    }

    public ViewIterator(MapEntryOwner owner, Iterator delegate) {
        this.kind = 1;
        this.delegate = delegate;
        this.owner = owner;
    }

    public ViewIterator(WrappedCollection owner) {
        this.kind = 2;
        this.owner = owner;
        Collection collection = owner.delegate;
        this.lastValue = collection;
        // A List gets a ListIterator, the same type that the other kind-2 constructor accepts.
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    public ViewIterator(WrappedCollection wrappedCollection, ListIterator listIterator) {
        this.kind = 2;
        this.owner = wrappedCollection;
        this.lastValue = wrappedCollection.delegate;
        this.delegate = listIterator;
    }

    /**
     * Refreshes the owner's delegate and throws a concurrent-modification error when it is no
     * longer the collection this iterator started on, that is, when the owner has switched to a
     * different backing collection.
     */
    public void checkModCount() {
        WrappedCollection owner = (WrappedCollection) this.owner;
        owner.refreshDelegate();
        if (owner.delegate != (Collection) this.lastValue) {
            MultiAdapter.throwConcurrentModification();
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            default:
                checkModCount();
                return this.delegate.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        Iterator iterator = this.delegate;
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) iterator.next();
                this.lastValue = (Collection) entry.getValue();
                return ((MultimapAsMap) obj).wrapEntry(entry);
            case 1:
                Map.Entry entry2 = (Map.Entry) iterator.next();
                this.lastValue = entry2;
                return entry2.getKey();
            default:
                checkModCount();
                return iterator.next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        Iterator iterator = this.delegate;
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                // remove is allowed once per next; a second call finds lastValue null and fails
                // the argument check.
                PlayerUtilsKt.checkArgumentMessage("no calls to next() since the last call to remove()", (Collection) this.lastValue != null);
                iterator.remove();
                SizeTracker sizeTracker = ((MultimapAsMap) obj).owner;
                // The size is read before clear, because clearing first would subtract 0; for
                // example, a key with 3 values and a total of 10 leaves 7.
                int size = ((Collection) this.lastValue).size();
                sizeTracker.totalSize -= size;
                ((Collection) this.lastValue).clear();
                this.lastValue = null;
                return;
            case 1:
                PlayerUtilsKt.checkArgumentMessage("no calls to next() since the last call to remove()", (Map.Entry) this.lastValue != null);
                // The value collection is read before iterator.remove, because an entry's
                // behaviour after its removal from the map is undefined.
                Collection collection = (Collection) ((Map.Entry) this.lastValue).getValue();
                iterator.remove();
                SizeTracker sizeTracker2 = ((MapEntryOwner) obj).multimap;
                int size2 = collection.size();
                sizeTracker2.totalSize -= size2;
                collection.clear();
                this.lastValue = null;
                return;
            default:
                iterator.remove();
                WrappedCollection wrappedCollection = (WrappedCollection) obj;
                // Only one element leaves, so the total drops by exactly 1, and removeIfEmpty runs
                // after a removal that may have emptied the collection.
                wrappedCollection.map.totalSize--;
                wrappedCollection.removeIfEmpty();
                return;
        }
    }
}
