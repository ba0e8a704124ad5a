/*
 * Looks up components by QualifiedKey. The default methods turn a Class into its key and read the
 * value from whichever provider is found.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import java.util.Set;

public interface ServiceLocator2 {
    DeferredProvider getFlow(QualifiedKey key);

    ComponentContainer findProvider(QualifiedKey key);

    ComponentContainer getProviderForKey(QualifiedKey key);

    default ComponentContainer getProvider(Class cls) {
        return findProvider(QualifiedKey.of(cls));
    }

    default Object getService(Class cls) {
        return getServiceByKey(QualifiedKey.of(cls));
    }

    default Object getServiceByKey(QualifiedKey key) {
        ComponentContainer findProvider = findProvider(key);
        if (findProvider == null) {
            // A key with no provider gives null rather than an exception.
            return null;
        }
        return findProvider.get();
    }

    default Set getServices(QualifiedKey key) {
        // Unlike getServiceByKey, this assumes a provider exists and casts its value to a Set.
        return (Set) getProviderForKey(key).get();
    }
}
