/*
 * Holds one thread-safe map, shared by all code that reaches this instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCacheHolder {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
}
