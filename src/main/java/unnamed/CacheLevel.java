/*
 * Four cache levels; their ordinals run from MEMORY_CACHE (0) to NETWORK (3).
 */
package unnamed;

public enum CacheLevel {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
