package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ScopeOwner {
    public static final ContextEntry BASE_CONTEXT;
    public final CoroutineScopeHolder scope;
    public final FontCacheEntry store;

    static {
        BASE_CONTEXT = new ContextEntry(DefaultStaticProvider.instance, (byte)4);
    }

    public ScopeOwner(FontCacheEntry fontCacheEntry) {
        this.store = fontCacheEntry;
        this.scope = CoroutineScopeFactory.create(BASE_CONTEXT.plus(IdleSnapshotManagerStorage.defaultScope).plus(EmptyCoroutineContext.INSTANCE).plus(new NeverRetryPolicy(null)));
    }
}
