/*
 * Exposes one list shared across the process. It is produced by DefaultInitializer through a
 * SynchronizedLazy, and getItems casts that lazy value to a List.
 */
package unnamed;

import java.util.List;

public final class LazyItemHolder {
    public static final LazyItemHolder INSTANCE = new LazyItemHolder();
    public static final SynchronizedLazy lazyItems = new SynchronizedLazy(DefaultInitializer.INSTANCE);

    public static List getItems() {
        return (List) lazyItems.getValue();
    }
}
