/*
 * Read access to search data: an entry, several entries or metadata by ItemName, plus sets of all
 * keys, recent keys and ids.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface SearchDataSource
{
    ReflectiveAccessor getEntry(final ItemName p0);

    Set getAllKeys();

    Set getRecentKeys();

    Set getIds();

    Collection getEntries(final ItemName p0);

    MetadataRecord getMetadata(final ItemName p0);
}
