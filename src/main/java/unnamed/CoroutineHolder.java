package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineHolder implements ScopeOwner {
    public final CoroutineScope scope;
    public volatile String cachedValue;
    public volatile ErrorLoggingHandler job;

    public CoroutineHolder() {
        this.scope = CoroutineScopeKt.CoroutineScope(DefaultValues.defaultOptions.plus(CoroutineLauncher.supervisorJob()));
        // The fetch starts as soon as the holder is built. Under a supervisor job, a failing child
        // does not cancel the scope.
        this.job = CoroutineLauncher.launch(this.scope, null, null, new FetchAdvertisingIdCoroutine(this, null), 3);
    }
}
