/*
 * Mutable map entry tied to an owning rt1: it holds a key and a value, and setValue writes the new
 * value both into itself and into the owner's values array at the key's current index. hashCode is
 * the key hash XOR the value hash, and equals dereferences key and value directly, so neither may
 * be null there.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry, MutableMarker {
    public final rt1 owner;
    public final String key;
    public Object value;

    public ArrayMapEntry(rt1 arrayMap, String str, Object obj) {
        this.owner = arrayMap;
        this.key = str;
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            if (this.key.equals(entry.getKey()) && this.value.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() ^ this.key.hashCode();
    }

    @Override
    public final Object setValue(Object obj) {
        // getClass() on null throws NullPointerException, so a null value is rejected before any
        // state changes.
        obj.getClass();
        Object obj2 = this.value;
        this.value = obj;
        rt1 arrayMap = this.owner;
        // The index is looked up on each call; when indexOf returns a negative number, only this
        // entry's own copy is updated.
        int indexOf = arrayMap.indexOf(this.key);
        if (indexOf >= 0) {
            arrayMap.values[indexOf] = obj;
        }
        return obj2;
    }

    @Override
    public final String toString() {
        return new StringBuilder(this.key).append('=').append(this.value).toString();
    }
}
