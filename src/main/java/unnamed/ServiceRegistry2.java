/*
 * At class load, builds a collection holding a single BuiltInServiceProvider. Any Throwable while
 * creating that list is rethrown as a ServiceConfigurationError that keeps its message and cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry2 {

    public static final Collection providers;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ServiceProvider[]{new BuiltInServiceProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        providers = (Collection) Sequences.collect(Sequences.fromIterator(iterator));
    }
}
