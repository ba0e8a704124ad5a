/*
 * Iterator over exactly one item, which may be null; after that item it ends, and removal is
 * always refused.
 */
package unnamed;

import java.util.Iterator;

public final class SingleItemIterator implements Iterator, ReadOnlyMarker {
    public final Object $item;
    /**
     * True while the item has not yet been returned; hasNext reports it directly.
     */
    public boolean done;

    public SingleItemIterator(Object obj) {
        this.$item = obj;
        this.done = true;
    }

    @Override
    public final boolean hasNext() {
        return this.done;
    }

    @Override
    public final Object next() {
        // The first call flips the flag and returns the item. Any later call goes to
        // ExceptionThrower, and null is returned only if that call returns normally.
        if (this.done) {
            this.done = false;
            return this.$item;
        }
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
