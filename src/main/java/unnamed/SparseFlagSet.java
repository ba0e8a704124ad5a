/*
 * Read-only view over a SparseBooleanArray of integer flags, with equality and hashing delegated
 * to that array.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseFlagSet {
    
    public final SparseBooleanArray flags;
    
    public SparseFlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }
    
    /**
     * True as soon as any given key maps to true; no arguments, or only absent keys, give false.
     */
    public final boolean containsAny(int... flags) {
        for (int flag : flags) {
            if (this.flags.get(flag)) {
                return true;
            }
        }
        return false;
    }
    
    public final int keyAt(int i) {
        SparseBooleanArray flags = this.flags;
        // The index is checked against the array size before keyAt is called.
        PlayerUtilsKt.checkElementIndex(i, flags.size());
        return flags.keyAt(i);
    }
    
    /**
     * Equal only when the wrapped arrays are equal by SparseBooleanArray.equals; hashCode uses the
     * same array, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparseFlagSet)) {
            return false;
        }
        SparseBooleanArray flags = ((SparseFlagSet) obj).flags;
        SparseBooleanArray flags2 = this.flags;
        return flags2.equals(flags);
    }
    
    @Override
    public final int hashCode() {
        return flags.hashCode();
    }
}
