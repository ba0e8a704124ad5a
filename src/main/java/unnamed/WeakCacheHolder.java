/*
 * Shared static WeakHashMap whose entries drop once their keys stop being strongly reachable; it
 * is not synchronized.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakCacheHolder {
    public static final WeakHashMap cache = new WeakHashMap();
    public static final WeakCacheHolder INSTANCE = new WeakCacheHolder();
}
