/*
 * Value key whose equality and hash combine the element list, the version and the timestamp; two
 * keys match only when all three match.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.List;

public final class ListKey {
    public final ImmutableList items;

    public final int version;

    public final long timestamp;

    public ListKey(List items, int version, long timestamp) {
        // copyOf takes a snapshot, so later changes to the caller's list do not alter equals or
        // hashCode. Guava rejects null elements here with a NullPointerException.
        this.items = ImmutableList.copyOf(items);
        this.version = version;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListKey)) return false;
        ListKey listKey = (ListKey) o;
        return items.equals(listKey.items) && version == listKey.version && timestamp == listKey.timestamp;
    }

    @Override
    public int hashCode() {
        int result = items.hashCode();
        result = 31 * result + version;
        // Long.hashCode folds the upper and lower 32 bits together, so both halves of the
        // timestamp affect the hash.
        result = 31 * result + Long.hashCode(timestamp);
        return result;
    }
}
