/*
 * Builds once, at class load, the list of CellStyleImpl entries whose getFilters collection is
 * non-empty, keeping entry order, and publishes it as filteredItems.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ActiveFilterRegistry implements FeedConfig {
    public static final ActiveFilterRegistry INSTANCE = new ActiveFilterRegistry();
    public static final List filteredItems;

    static {
        kotlin.enums.EnumEntries entries = ru.renritec.app.network.style.CellStyleImpl.getEntries();
        ArrayList arrayList = new ArrayList();

        // Calling getClass makes a null entries object throw NullPointerException before iteration
        // starts.
        entries.getClass();

        java.util.Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();

            // The cast assumes getFilters returns a Collection; entries with an empty one are
            // skipped.
            if (!((Collection) ((ru.renritec.app.network.style.CellStyleImpl) next).getFilters()).isEmpty()) {
                arrayList.add(next);
            }
        }
        filteredItems = CollectionUtils.toList(arrayList);
    }
}
