/*
 * Stateless singleton SearchDataSource. Its key, recent-key and id lookups return the shared
 * xc4.a, the entries lookup returns kc4.a, and the name lookups return null.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class EmptyMemberScope implements SearchDataSource {
    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override
    public final Set getRecentKeys() {
        return xc4.a;
    }

    @Override
    public final MetadataEntry getMetadata(us8 name) {
        return null;
    }

    @Override
    public final Set getAllKeys() {
        return xc4.a;
    }

    @Override
    public final Set getIds() {
        return xc4.a;
    }

    @Override
    public final ReflectiveAccessor getEntry(us8 name) {
        // Unlike getMetadata, this rejects a null name with NullPointerException before returning
        // null.
        name.getClass();
        return null;
    }

    @Override
    public final Collection getEntries(us8 name) {
        return kc4.a;
    }
}
