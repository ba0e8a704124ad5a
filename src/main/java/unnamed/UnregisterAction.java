/*
 * Cleanup callback: when the entry was registered, it removes the saved entry for its key from the
 * registry's map while holding the registry's lock; otherwise it does nothing.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class UnregisterAction extends LambdaBase implements NoArgAction {
    final boolean $registered;
    final RegistryHolder $androidxRegistry;
    final String $key;

    public UnregisterAction(boolean registered, RegistryHolder registryHolder, String str) {
        super(0);
        this.$registered = registered;
        this.$androidxRegistry = registryHolder;
        this.$key = str;
    }

    @Override
    public final Object invoke() {
        if (this.$registered) {
            RegistryHolder registryHolder = this.$androidxRegistry;
            String str = this.$key;
            registryHolder.getClass();
            // Registry and key must not be null; getClass throws before the lock is taken.
            str.getClass();
            RegistryState registryState = registryHolder.state;
            ObjectPolicy segment = (ObjectPolicy) registryState.lock;
            // The removal runs while holding the registry's lock object, so it cannot overlap
            // other code that holds the same lock.
            synchronized (segment) {
                SavedEntry removed = (SavedEntry) ((LinkedHashMap) registryState.entries).remove(str);
            }
        }
        return Unit.INSTANCE;
    }
}
