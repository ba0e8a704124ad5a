/*
 * Iterator over a PersistentMapBuilder's linked entries, where the kind byte chooses what next
 * returns: 0 gives a MutableMapEntry, 1 gives the key, and any other value gives the stored value.
 * Every kind walks the same kind of LinkedKeyIterator, starting at builder.firstKey. hasNext and
 * remove pass straight to that delegate.
 */
package unnamed;

import java.util.Iterator;

public final class MultiKindIterator implements Iterator, ReadOnlyMarker {
    public final byte kind;
    public final LinkedKeyIterator delegate;

    public MultiKindIterator(PersistentMapBuilder builder, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.delegate = new LinkedKeyIterator(builder.firstKey, builder);
                return;
            case 2:
                this.delegate = new LinkedKeyIterator(builder.firstKey, builder);
                return;
            default:
                this.delegate = new LinkedKeyIterator(builder.firstKey, builder);
                return;
        }
    }

    @Override
    public boolean hasNext() {
        byte kind = this.kind;
        LinkedKeyIterator delegate = this.delegate;
        switch (kind) {
            case 0:
                return delegate.hasNext();
            case 1:
                return delegate.hasNext();
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public Object next() {
        byte kind = this.kind;
        LinkedKeyIterator delegate = this.delegate;
        switch (kind) {
            case 0:
                // The entry is built from the owner's map, the key just passed and the linked
                // value the delegate returned.
                LinkedValue entry = delegate.next();
                return new MutableMapEntry(delegate.owner.map, delegate.lastKey, entry);
            // The key is read from lastKey after advancing, because the delegate's next returns
            // the linked value, not the key.
            case 1:
                delegate.next();
                return delegate.lastKey;
            // The value is taken from the LinkedValue the delegate returns.
            default:
                return delegate.next().value;
        }
    }

    @Override
    public void remove() {
        byte kind = this.kind;
        LinkedKeyIterator delegate = this.delegate;
        switch (kind) {
            case 0:
                delegate.remove();
                return;
            case 1:
                delegate.remove();
                return;
            default:
                delegate.remove();
                return;
        }
    }
}
