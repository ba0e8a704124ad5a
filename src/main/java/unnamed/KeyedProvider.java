/*
 * Combines a property reference and a one-argument function with keyed lookup and access to the
 * provider's factory.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface KeyedProvider extends KProperty, OneArgFunction {

    Object get(Object key);

    ProviderFactory getFactory();

}
