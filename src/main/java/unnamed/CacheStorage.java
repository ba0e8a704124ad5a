/*
 * Contract for a cache store: lookup by CacheKey, insertion, membership checks, size reporting,
 * clearing, and trimming by a long argument.
 */
package unnamed;

import java.util.Map;

public interface CacheStorage {
    CacheValue get(CacheKey cacheKey);

    long getCurrentSize();

    void clear();

    void put(CacheKey cacheKey, CacheItem cacheItem, Map map, long j10);

    boolean contains(CacheKey cacheKey);

    void trim(long j10);
}
