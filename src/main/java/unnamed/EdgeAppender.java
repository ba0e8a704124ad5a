/*
 * Operation that checks the event sink's cache for an entry keyed by the reference at slot 0 of
 * the context. On a hit, it pushes the sink's current value onto a lazily created list and makes
 * the entry's value the new current. The shared DEFAULT instance passes 0, 1, 1 to BaseOperation.
 */
package unnamed;

import java.util.ArrayList;

public final class EdgeAppender extends BaseOperation {
    public static final EdgeAppender DEFAULT = new EdgeAppender(0, 1, 1);

    @Override
    public final void apply(OpContext ctx, Editor parent, EventScope seed, EventSink cache, PagedItemSource reuseContext) {
        ReferenceInfo refInfo = (ReferenceInfo) ctx.getObjectAt(0);
        CacheMap resolveCache = cache.cache;
        CacheEntry entry;
        if (resolveCache != null) {
            entry = (CacheEntry) resolveCache.get(refInfo);
        } else {
            entry = null;
        }
        // Nothing changes when the sink has no cache or the cache has no entry for the reference.
        if (entry != null) {
            ArrayList canvas = cache.canvas;
            if (canvas == null) {
                canvas = new ArrayList<>();
                cache.canvas = canvas;
            }
            canvas.add(cache.current);
            cache.current = entry.value;
        }
    }

    public EdgeAppender(int initialCapacity, int maxIdleTime, int timeUnit) {
        super(initialCapacity, maxIdleTime, timeUnit);
    }
}
