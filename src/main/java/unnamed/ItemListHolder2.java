/*
 * Holds a list built by listOfOne from a single new ListEntry.
 */
package unnamed;

import java.util.List;

public final class ItemListHolder2 {
    public final List items;

    public ItemListHolder2() {
        this.items = ArrayUtils.listOfOne(new ListEntry());
    }
}
