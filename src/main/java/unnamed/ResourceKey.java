/*
 * Key of a name, an index and a length, whose equality compares the index only when both keys have
 * a non-negative index.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public class ResourceKey {
    public final String name;
    public final int index;
    public final int length;

    public ResourceKey(String str, int i, int i2) {
        this.name = str;
        this.index = i;
        this.length = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceKey)) {
            return false;
        }
        ResourceKey key = (ResourceKey) obj;
        int i = key.length;
        String str = key.name;
        int i2 = key.index;
        int i3 = this.length;
        String str2 = this.name;
        int i4 = this.index;
        // When both indexes are non-negative, all three fields must match. If either index is
        // negative, only name and length are compared. So ("a", -1, 3) equals ("a", 2, 3), but
        // ("a", 1, 3) does not.
        if (i4 >= 0 && i2 >= 0) {
            if (!TextUtils.equals(str2, str) || i4 != i2 || i3 != i) {
                return false;
            }
        } else if (!TextUtils.equals(str2, str) || i3 != i) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash leaves out index because equals does not always compare it. Keys that are equal
        // therefore still hash the same.
        return Objects.hash(this.name, Integer.valueOf(this.length));
    }
}
