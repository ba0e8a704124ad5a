package unnamed;

public final class CoroutineHolder implements ScopeOwner {
    public final CoroutineScopeHolder scope;
    public volatile String cachedValue;
    public volatile ErrorLoggingHandler job;

    public CoroutineHolder() {
        this.scope = CoroutineScopeFactory.create(DefaultValues.defaultOptions.plus(CoroutineLauncher.supervisorJob()));
        // The fetch starts as soon as the holder is built. Under a supervisor job, a failing child
        // does not cancel the scope.
        this.job = CoroutineLauncher.launch(this.scope, null, null, new FetchAdvertisingIdCoroutine(this, null), 3);
    }
}
