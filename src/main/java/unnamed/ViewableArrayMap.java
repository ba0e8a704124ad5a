package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * {@link java.util.Map} implementation on top of {@link ArrayMapBase} with lazily created collection views.
 */
public final class ViewableArrayMap extends ArrayMapBase implements Map {
    public KeySetView keySetView;
    public ValuesView valuesView;
    public EntrySetView entrySetView;

    /**
     * Each view is created on first request and cached, so later calls return the same instance.
     */
    @Override
    public Set entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this, (byte) 0);
            this.entrySetView = entrySetView;
        }
        return entrySetView;
    }

    /**
     * @return {@code true} if this map contains all of the keys.
     */
    public boolean containsAllKeys(final Collection keys) {
        // An empty keys collection returns true.
        for (final Object key : keys) {
            if (!super.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes all mappings from this map with keys in the {@code keys} collection.
     *
     * @return {@code true} if this map was modified as the result of this operation.
     */
    public boolean removeAllKeys(final Collection keys) {
        // A change is detected by size alone, so keys missing from the map leave the result false.
        final int initialC = this.size;
        for (final Object key : keys) {
            super.remove(key);
        }
        return initialC != this.size;
    }

    @Override
    public Set keySet() {
        KeySetView keySetView = this.keySetView;
        if (keySetView == null) {
            keySetView = new KeySetView(this);
            this.keySetView = keySetView;
        }
        return keySetView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void putAll(final Map map) {
        // Reserves room as if every incoming key were new; duplicate keys just leave spare
        // capacity.
        ensureCapacity(this.size + map.size());
        for (final Object entryRaw : map.entrySet()) {
            final Entry<?, ?> entry = (Entry<?, ?>) entryRaw;
            //noinspection unchecked
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection values() {
        ValuesView valuesView = this.valuesView;
        if (valuesView == null) {
            valuesView = new ValuesView(this);
            this.valuesView = valuesView;
        }
        return valuesView;
    }

    public ViewableArrayMap() {
    }

    public ViewableArrayMap(final int capacity) {
        super(capacity);
    }

    public ViewableArrayMap(final ArrayMapBase map) {
        super(map);
    }
}
