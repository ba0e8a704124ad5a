package unnamed;

/**
 * getCid returns the value of the lazy built with initializer kind 1. stateLazy uses kind 0. Both
 * read through the given store.
 */
public final class AnalyticsCidProvider {
    public static final DataKey CID_KEY = new DataKey("cid_key");
    public final KeyValueStore store;
    public final ExecutorDispatcher dispatcher;
    public final SynchronizedLazy stateLazy;
    public final SynchronizedLazy cidLazy;

    public AnalyticsCidProvider(KeyValueStore keyValueStore) {
        this.store = keyValueStore;
        this.dispatcher = CoroutineScopeFactory.create("AnalyticsCidProviderRunBlockingContext");
        this.stateLazy = new SynchronizedLazy(new CidProviderInitializer(this, (byte)0));
        this.cidLazy = new SynchronizedLazy(new CidProviderInitializer(this, (byte)1));
    }

    public final String getCid() {
        return (String)this.cidLazy.getValue();
    }
}
