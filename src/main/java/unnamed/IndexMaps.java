/*
 * Holds three HashMaps given at construction. getEntries returns the entries map itself, so
 * changes made through it reach this object.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class IndexMaps {

    public final HashMap entries;

    public final HashMap indexes;

    public final HashMap aliases;

    public IndexMaps(HashMap entries,
                     HashMap indexes,
                     HashMap aliases) {
        this.entries = entries;
        this.indexes = indexes;
        this.aliases = aliases;
    }

    public final Map getEntries() {
        return entries;
    }
}
