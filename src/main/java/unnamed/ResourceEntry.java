/*
 * Named, timestamped record of two lists wrapped with Collections.unmodifiableList. The wrappers
 * are read-only views, so later changes to the passed lists still show, and a null list throws
 * NullPointerException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourceEntry {
    public final List entries;
    public final String name;
    public final List labels;
    public final long timestamp;

    public ResourceEntry(String name, long timestamp, ArrayList arrayList, List list) {
        this.name = name;
        this.timestamp = timestamp;
        this.entries = Collections.unmodifiableList(arrayList);
        this.labels = Collections.unmodifiableList(list);
    }
}
