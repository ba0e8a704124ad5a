/*
 * Pairs a string key with a map of extras as one value. Equality, hashing and text form are all
 * built from both parts, so two instances match only when the strings and the extras both compare
 * equal.
 */
package unnamed;

import java.util.Map;

public final class CacheKey {

    public final String key;

    public final Map extras;

    public CacheKey(final String key, final Map map) {
        this.key = key;
        this.extras = MapUtils.copyOf(map);
    }

    @Override
    public final boolean equals(Object other) {
        CacheKey cacheKey;
        return this == other
                ||
                (other instanceof CacheKey
                        && (cacheKey = (CacheKey) other) != null
                        && Objects2.areEqual(this.key, cacheKey.key)
                        && Objects2.areEqual(this.extras, cacheKey.extras));
    }

    @Override
    public final int hashCode() {
        // Computed as key.hashCode() * 31 + extras.hashCode(), so key hash 2 and extras hash 5
        // give 67. A null key throws NullPointerException here.
        return this.extras.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Produces Key(key=..., extras=...), with the map appended by CommonUtils2 and the closing
        // parenthesis passed as the final character.
        return CommonUtils2.appendMapAndChar(
                new StringBuilder("Key(key=").append(this.key).append(", extras="), this.extras, ')');
    }
}
