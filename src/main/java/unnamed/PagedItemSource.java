/*
 * Supplies items one page at a time and reports whether more remain.
 */
package unnamed;

import java.util.List;

public interface PagedItemSource {
    boolean hasMore();

    List loadItems(Integer trigger);
}
