/*
 * Wraps a CacheMap whose slots hold either one value or a ValueList of values, with static helpers
 * working directly on such a map. pop takes the last value stored under the null key, and toList
 * flattens every stored value into one list.
 */
package unnamed;

public final class MultiValueMap {
    public final CacheMap map;

    public MultiValueMap(CacheMap map) {
        this.map = map;
    }

    /**
     * Example: null key holding [a, b] returns b and leaves a stored directly. Holding a single x
     * returns x and removes the key. A missing key returns null.
     */
    public static final Object pop(CacheMap map) {
        Object obj = map.get(null);
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof ValueList)) {
            map.remove(null);
            return obj;
        }
        ValueList list = (ValueList) obj;
        Object objPopLast = ListUtils.popLast(list);
        objPopLast.getClass();
        // Emptying the list removes the key. Shrinking it to one element replaces the list with
        // that element, so a one-element list is never left stored.
        if (list.isEmpty()) {
            map.remove(null);
        }
        if (list.size == 1) {
            map.set(null, list.first());
        }
        return objPopLast;
    }

    public static final ValueList toList(CacheMap map) {
        // An empty map returns the shared EMPTY list rather than a new one, so callers must not
        // mutate the result in that case.
        if (map.isEmpty()) {
            ValueLists.EMPTY.getClass();
            return ValueLists.EMPTY;
        }
        ValueList result = new ValueList();
        Object[] values = map.values;
        long[] metadata = map.metadata;
        int size = metadata.length - 2;
        if (size < 0) {
            return result;
        }
        int i = 0;
        while (true) {
            long j = metadata[i];
            // A metadata word that fails the mask test is skipped. Otherwise its bytes are read
            // low byte first, and each byte below 128 selects the value at index i*8 + byte
            // position.
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                // For i < size the shift gives 0 and all 8 bytes are scanned. For the final word,
                // i == size, it gives 1, so 7 bytes are scanned and the loop then stops.
                int i2 = 8 - ((~(i - size)) >>> 31);
                for (int i3 = 0; i3 < i2; i3++) {
                    if ((j & 255) < 128) {
                        int i4 = (i << 3) + i3;
                        Object obj = values[i4];
                        // A ValueList slot contributes all its elements in order, and a single
                        // value is added as one element.
                        if (obj instanceof ValueList) {
                            result.addAll((ValueList) obj);
                        } else {
                            obj.getClass();
                            result.add(obj);
                        }
                    }
                    j >>= 8;
                }
                if (i2 != 8) {
                    break;
                }
            }
            if (i == size) {
                break;
            }
            i++;
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof MultiValueMap) && this.map.equals(((MultiValueMap) o).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return "MultiValueMap(map=" + this.map + ")";
    }
}
