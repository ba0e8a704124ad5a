/*
 * A network plugin that, once attached, adds its RequestInterceptor to the registry's listeners
 * and passes every request through to the dispatch function unchanged. The constructor builds its
 * RetryLimiter, AnalyticsTransport and interceptor, handing the interceptor a reference to this
 * instance.
 */
package unnamed;

public final class AppModuleInstaller implements NetworkPlugin {
    public final AnalyticsTransport mapper;
    public final RequestInterceptor listener;
    public final RetryLimiter sharedStore;

    public AppModuleInstaller() {
        NetworkMonitor2 networkMonitor2 = NetworkMonitor2.INSTANCE;
        fm3 coroutineDispatcher = DefaultValues.defaultOptions;
        ScopeFactory.createScope(mk3.b);
        RetryLimiter retryLimiter = new RetryLimiter();
        networkMonitor2.getClass();
        this.sharedStore = retryLimiter;
        this.mapper = new AnalyticsTransport((byte) 13);
        this.listener = new RequestInterceptor(this, (byte) 0);
    }

    @Override
    public final void attachTo(PluginRegistry registry) {
        registry.listeners.add(this.listener);
    }

    @Override
    public final g25 execute(NetworkRequest2 networkRequest2, DispatchFunction dispatchFunction) {
        // The request is not rewritten: the dispatch result is cast to g25 and returned, so any
        // other result type throws ClassCastException.
        return (g25) dispatchFunction.invoke(networkRequest2);
    }
}
