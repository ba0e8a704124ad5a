/*
 * getConfig casts to AppConfig the value of a SynchronizedLazy, which the constructor builds
 * around a ConfigProviders instance.
 */
package unnamed;

public final class LazyConfigHolder {
    public final SynchronizedLazy lazyHolder;

    public final AppConfig getConfig() {
        return (AppConfig) this.lazyHolder.getValue();
    }

    public LazyConfigHolder() {
        super();
        ConfigProviders provider = new ConfigProviders((byte) 5);
        this.lazyHolder = new SynchronizedLazy(provider);
    }
}
