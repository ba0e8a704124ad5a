/*
 * Groups a size with lists and an index map that all start empty, except providers. Providers gets
 * one new DefaultProvider for each item from LazyItemHolder.getItems(). The builder constructor
 * delegates first, then copies the builder's listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class Registry {

    public int size;
    public final ArrayList entries;
    public final ArrayList queue;
    public final LinkedHashMap index;
    public final ArrayList listeners;
    public final ArrayList providers;

    public Registry(int size) {
        this.size = size;
        this.entries = new ArrayList();
        this.queue = new ArrayList<>(0);
        this.index = new LinkedHashMap<>(0);
        this.listeners = new ArrayList<>(0);

        // One provider per available item
        Iterable iterable = (Iterable) LazyItemHolder.getItems();
        // Presizes the provider list from the item iterable.
        ArrayList result = new ArrayList(CollectionUtils2.collectionSizeHint(iterable, 10));

        for (Object item : iterable) {
            // The item itself is unused; only the number of items matters.
            result.add(new DefaultProvider());
        }

        this.providers = result;
    }

    /** The registry a RegistryBuilder holds: its size and listeners. */
    public Registry(RegistryBuilder builder) {
        // Delegating first means the providers are built before the listeners are copied.
        this(builder.size);
        this.listeners.addAll(builder.listeners);
    }
}
