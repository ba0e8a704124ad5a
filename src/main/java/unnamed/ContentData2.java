/*
 * Holds a loaded list of items as a content result. Equality compares the lists through
 * Objects2.isEqualTo, hashing uses the list's own hash, and toString wraps the list as
 * "Content(data=...)".
 */
package unnamed;

import java.util.List;

public final class ContentData2 extends LoadResult2 {
    public final List items;

    public ContentData2(List items) {
        this.items = items;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentData2)) {
            return false;
        }
        if (!Objects2.isEqualTo(this.items, ((ContentData2) obj).items)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return HashUtils.formatWrapped("Content(data=", ")", this.items);
    }
}
