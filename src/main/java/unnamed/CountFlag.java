/*
 * Immutable pair of a count and an enabled flag with value-based equality; DEFAULT is (0, false).
 */
package unnamed;

public final class CountFlag {
    public static final CountFlag DEFAULT = new CountFlag(0, false);
    public final int count;
    public final boolean enabled;

    public CountFlag(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj != this) {
            // Requires the exact same class, not a subclass, before it compares the fields.
            if (obj != null && CountFlag.class == obj.getClass()) {
                CountFlag other = (CountFlag) obj;

                if (this.count != other.count) {
                    result = false;
                } else {
                    result = this.enabled == other.enabled;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int enabledInt = this.enabled ? 1 : 0;
        // Packs the flag into the lowest bit; for example, (3, true) hashes to 3 × 2 + 1 = 7, and
        // equal pairs always get equal hashes.
        return this.count * 2 + enabledInt;
    }
}
