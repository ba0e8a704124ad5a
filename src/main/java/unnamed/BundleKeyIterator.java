/*
 * Read-only iterator over the key set of the map held in the given object's `a` field. Each key is
 * cast to String when returned, and removal is always refused.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbe;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final Iterator keyIterator;

    public BundleKeyIterator(zzbe zzbe) {
        this.keyIterator = zzbe.a.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        // A key that is not a String makes this cast throw ClassCastException.
        return (String) this.keyIterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
