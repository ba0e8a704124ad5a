package unnamed;

/**
 * Keyed lookup plus access to the factory, on top of ActivityDelegate and OneArgFunction.
 */
public interface KeyedProvider extends ActivityDelegate, OneArgFunction {

    Object get(Object key);

    ProviderFactory getFactory();

}
