/*
 * Service provider that creates its factory and adapter once and returns them, along with a
 * constant API version string.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SdkInstance implements LoggingServiceProvider {
    public final ConstantProviderFactory settings;
    public final ContextMapImpl storage;

    /**
     * Each getter returns the object created here, so repeated calls share one factory and one
     * adapter.
     */
    public SdkInstance() {
        this.settings = new ConstantProviderFactory();
        new ConcurrentHashMap<>();
        this.storage = new ContextMapImpl((byte) 11);
    }

    @Override
    public final ServiceFactory getFactory() {
        return this.settings;
    }

    @Override
    public final String getApiVersion() {
        return "2.0.99";
    }

    @Override
    public final MdcAdapter getAdapter() {
        return this.storage;
    }
}
