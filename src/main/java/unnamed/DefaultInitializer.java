// Builds LazyItemHolder's shared item list; written from its callers (LazyItemHolder, Registry).
package unnamed;

import kotlin.collections.CollectionsKt;

public final class DefaultInitializer implements NoArgAction {
    public static final DefaultInitializer INSTANCE = new DefaultInitializer();

    @Override
    public final Object invoke() {
        // No item kinds are registered here, so every holder starts with no per-item entries.
        return CollectionsKt.emptyList();
    }
}
