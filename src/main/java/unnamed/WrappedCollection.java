/*
 * Presents the collection stored under one key of a SizeTracker's backingMap as a List, forwarding
 * each operation to delegate and keeping the tracker's totalSize in step with every add and
 * remove. Before most operations, a top-level view whose delegate is empty re-reads the key from
 * the map. A sub-list view instead asks its parent to refresh and then checks that the parent
 * still holds the delegate it saw at creation. Changes that make the collection non-empty put it
 * into the map through storeInMap, and changes that empty it remove the key through removeIfEmpty;
 * both climb to the top-level view first.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedCollection extends AbstractCollection implements List {
    /**
     * Not final because refreshDelegate can replace it with the collection currently stored in the
     * map.
     */
    public Collection delegate;
    public final WrappedCollection parent;
    /**
     * The parent's delegate at construction time; refreshDelegate compares it by reference to
     * detect that the parent has switched collections.
     */
    public final Collection ancestorDelegate;
    public final Object key;
    public final SizeTracker map;
    /**
     * The constructor assigns the same tracker to map and rootMap, so an update through either
     * name changes one counter.
     */
    public final SizeTracker rootMap;

    @Override // java.util.List
    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        // size() also refreshes the delegate. Only the growth is counted: going from 2 to 5
        // elements adds 3 to totalSize. An add to an empty view also stores the delegate in the
        // map.
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (!addAll) {
            return addAll;
        }
        int size2 = this.delegate.size();
        this.map.totalSize = (size2 - size) + this.map.totalSize;
        if (size != 0) {
            return addAll;
        }
        storeInMap();
        return addAll;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        refreshDelegate();
        return this.delegate.contains(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean containsAll(Collection collection) {
        refreshDelegate();
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(obj);
    }

    @Override // java.util.List
    public final Object get(int i) {
        refreshDelegate();
        return ((List) this.delegate).get(i);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final Iterator iterator() {
        refreshDelegate();
        return new ViewIterator(this);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        refreshDelegate();
        Object remove = ((List) this.delegate).remove(i);
        // List.remove(int) either removes one element or throws, so the counter drops by exactly
        // one.
        this.rootMap.totalSize--;
        removeIfEmpty();
        return remove;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean remove(Object obj) {
        refreshDelegate();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            this.map.totalSize--;
            removeIfEmpty();
        }
        return remove;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // The size change is negative here; for example, 5 elements shrinking to 2 adds -3.
            this.map.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return removeAll;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean retainAll(Collection collection) {
        // Throws NullPointerException for a null argument before anything changes.
        collection.getClass();
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            this.map.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return retainAll;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        refreshDelegate();
        // Replacing an element keeps the size the same, so the counter is left alone.
        return ((List) this.delegate).set(i, obj);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        refreshDelegate();
        List subList = ((List) this.delegate).subList(i, i2);
        // A view with no parent becomes the parent itself; otherwise its own parent is reused.
        // Every sub-list, however deeply nested, therefore links straight to the top-level view,
        // and RandomAccess sub-lists get the RandomAccess subclass.
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        return subList instanceof RandomAccess ? new RandomAccessWrappedList(this.rootMap, this.key, subList, wrappedCollection) : new WrappedCollection(this.rootMap, this.key, subList, wrappedCollection);
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        refreshDelegate();
        // Emptiness is read before inserting so that adding the first element triggers storeInMap.
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        this.rootMap.totalSize++;
        if (isEmpty) {
            storeInMap();
        }
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (!addAll) {
            return addAll;
        }
        int size2 = this.delegate.size();
        this.rootMap.totalSize = (size2 - size) + this.rootMap.totalSize;
        if (size != 0) {
            return addAll;
        }
        storeInMap();
        return addAll;
    }

    public WrappedCollection(SizeTracker sizeTracker, Object obj, List list, WrappedCollection wrappedCollection) {
        this.rootMap = sizeTracker;
        this.map = sizeTracker;
        this.key = obj;
        this.delegate = list;
        this.parent = wrappedCollection;
        this.ancestorDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
    }

    public final void refreshDelegate() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            wrappedCollection.refreshDelegate();
            // A different object means the parent has swapped its delegate, for example after
            // re-reading the map, so this view's sub-list no longer matches it and the call is
            // reported as a concurrent modification.
            if (wrappedCollection.delegate != this.ancestorDelegate) {
                MultiAdapter.throwConcurrentModification();
                return;
            }
            return;
        }
        // A non-empty top-level delegate is kept; an empty one is swapped for the map's current
        // collection for the key, if there is one.
        if (!this.delegate.isEmpty()) {
            return;
        }
        Collection collection = (Collection) this.map.backingMap.get(this.key);
        if (collection != null) {
            this.delegate = collection;
        }
    }

    /**
     * Only the top-level view decides: a sub-list defers to it, and the key is removed when the
     * top-level delegate is empty.
     */
    public final void removeIfEmpty() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            wrappedCollection.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.map.backingMap.remove(this.key);
        }
    }

    @Override // java.util.AbstractCollection
    public final void clear() {
        int size = size();
        // An empty view returns at once, leaving the map and the counter untouched.
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        this.map.totalSize -= size;
        removeIfEmpty();
    }

    @Override
    public final boolean add(Object obj) {
        refreshDelegate();
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(obj);
        // A rejected add leaves the counter and the map unchanged.
        if (add) {
            this.map.totalSize++;
            if (isEmpty) {
                storeInMap();
            }
        }
        return add;
    }

    /**
     * Puts the top-level delegate under the key, never a sub-list.
     */
    public final void storeInMap() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            wrappedCollection.storeInMap();
        } else {
            this.map.backingMap.put(this.key, this.delegate);
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        refreshDelegate();
        return new WrappedListIterator(this, i);
    }
}
