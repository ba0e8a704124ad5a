/*
 * Holds a label, a priority and two entry maps. collectNamesByType scans the values of the by-id
 * map, keeps the ChannelEntry items whose type equals the given BannerType, and returns their
 * names in that map's iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class ChannelIndex {

    public final String label;
    public final int priority;
    public final Map entriesById;
    public final Map entriesByName;

    public ChannelIndex(String label, int priority, Map entriesById, Map entriesByName) {
        this.label = label;
        this.priority = priority;
        this.entriesById = entriesById;
        this.entriesByName = entriesByName;
    }

    public final ArrayList collectNamesByType(BannerType type) {
        Iterable entries = (Iterable) entriesById.values();
        ArrayList matching = new ArrayList<>();
        for (Object entry : entries) {
            // Each entry's type must be non-null, because its equals is called directly; a null
            // type throws NullPointerException.
            if (((ChannelEntry) entry).type.equals(type)) {
                matching.add(entry);
            }
        }
        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
        for (ChannelEntry entry : (ArrayList<ChannelEntry>) matching) {
            names.add(entry.name);
        }
        return names;
    }
}
