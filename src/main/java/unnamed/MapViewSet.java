/*
 * Read-only set view over a backed map that presents either its entries or its keys. Its size
 * comes from the underlying delegate, and it produces iterators in the matching mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends BaseReadOnlySet implements ReadOnlySet {
    // 0 views the map's entries, any other value views its keys
    public final byte $this_implementedAs;
    public final BackedMap map;

    public MapViewSet(BackedMap backedMap, byte b) {
        super();
        this.$this_implementedAs = b;
        this.map = backedMap;
    }

    @Override
    public final int getSize() {
        // Both modes report the delegate's count, since a map has exactly one entry per key.
        switch (this.$this_implementedAs) {
            case 0:
                return this.map.delegate.count();
            default:
                return this.map.delegate.count();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.$this_implementedAs) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object obj2 = this.map.get(entry.getKey());
                    // A null stored value matches only if the entry's value is also null and the
                    // key really exists. So if key k is absent, the entry (k, null) is not
                    // contained.
                    if (obj2 != null ? obj2.equals(entry.getValue()) : entry.getValue() == null && this.map.delegate.containsKey(entry.getKey())) {
                        return true;
                    }
                }
                return false;
            default:
                return this.map.delegate.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.$this_implementedAs) {
            case 0:
                return new MapViewIterator(this.map, (byte) 0);
            default:
                return new MapViewIterator(this.map, (byte) 1);
        }
    }
}
