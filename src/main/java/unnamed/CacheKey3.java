/*
 * Immutable four-part key whose equality, hash and text form all use the same four fields, with a
 * shared EMPTY instance that prints as an empty string.
 */
package unnamed;

public final class CacheKey3 {
    public static final CacheKey3 EMPTY = new CacheKey3("", 0, 0, 0);
    public final String key;
    public final long first;
    public final int index;
    public final long second;

    public CacheKey3(String key, long first, long second, int index) {
        // Rejects a null key with a NullPointerException before any field is set.
        key.getClass();
        this.key = key;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey3)) {
            return false;
        }
        CacheKey3 cacheKey3 = (CacheKey3) obj;
        return Objects2.equal(this.key, cacheKey3.key) && this.first == cacheKey3.first && this.index == cacheKey3.index && this.second == cacheKey3.second;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.second) + DataClassHelpers.hashCombine(this.index, (Long.hashCode(this.first) + this.key.hashCode() * 31) * 31, 31);
    }

    @Override
    public final String toString() {
        if (equals(EMPTY)) {
            return "";
        }
        // Fields print in the order key, first, index, second, which differs from the constructor
        // order: new CacheKey3("a", 1, 3, 2) prints a_1_2_3.
        return this.key + "_" + this.first + "_" + this.index + "_" + this.second;
    }
}
