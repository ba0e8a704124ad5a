/*
 * Holds a mutable item list that starts empty with zero initial capacity, and reports one shared
 * TypeInfo resolved from ItemsHolder's class.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemsHolder implements TypeProvider {
    public static final TypeInfo TYPE = new TypeInfo(ClassNameResolver.INSTANCE.resolve(ItemsHolder.class));

    public final ArrayList items = new ArrayList(0);

    /**
     * Returns the live list, so callers add and remove items in place.
     */
    public final ArrayList getItems() {
        return this.items;
    }

    @Override
    public final TypeInfo getType() {
        return TYPE;
    }
}
