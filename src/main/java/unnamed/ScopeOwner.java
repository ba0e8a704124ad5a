/*
 * Pairs a FontCacheEntry store with its own CoroutineScope, built per instance from a shared
 * static base context.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeOwner {
    public static final ContextEntry BASE_CONTEXT;
    public final CoroutineScope scope;
    public final FontCacheEntry store;

    static {
        BASE_CONTEXT = new ContextEntry(DefaultStaticProvider.instance, (byte)4);
    }

    public ScopeOwner(FontCacheEntry fontCacheEntry) {
        this.store = fontCacheEntry;
        // Each plus merges contexts, with later elements replacing earlier ones that have the same
        // key; adding EmptyCoroutineContext changes nothing.
        this.scope = CoroutineScopeKt.CoroutineScope(BASE_CONTEXT.plus(IdleSnapshotManagerStorage.defaultScope).plus(EmptyCoroutineContext.INSTANCE).plus(new NeverRetryPolicy(null)));
    }
}
