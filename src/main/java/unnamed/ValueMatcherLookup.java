/*
 * Maps an integer through the ranges of the map behind KEY_MAP. resolveKey returns the key's value
 * for the first entry, in the map's iteration order, whose range contains the input. Otherwise it
 * returns the input itself, or 0 for null.
 */
package unnamed;

import java.util.Map;

public abstract class ValueMatcherLookup {
    public static final SynchronizedLazy KEY_MAP;

    public static int resolveKey(Integer input) {
        Map.Entry matcher = null;

        for (Object element : ((Map) KEY_MAP.getValue()).entrySet()) {
            ValueRange range = (ValueRange) ((Map.Entry) element).getValue();
            // A null input never matches a range.
            if (input != null && range.contains(input)) {
                matcher = (Map.Entry) element;
                break;
            }
        }

        ValueKey2 entryKey = null;

        if (matcher != null) {
            entryKey = (ValueKey2) matcher.getKey();
        }

        // A matching entry whose key is null also falls through to the input, e.g. 7 gives 7.
        if (entryKey != null) {
            return entryKey.value();
        } else {
            return input != null ? input : 0;
        }
    }

    static {
        SingletonFactory keyMapConstructor = new SingletonFactory((byte) 22);
        KEY_MAP = new SynchronizedLazy(keyMapConstructor);
    }
}
