/*
 * Holds one process-wide Registry snapshot in an AtomicReference. addListener builds a new
 * Registry from the current snapshot plus the listener and swaps it in, so readers always see a
 * whole snapshot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConfigStore {
    public static final ConfigStore INSTANCE = new ConfigStore();

    public final AtomicReference state;

    public ConfigStore() {
        RegistryBuilder seed = new RegistryBuilder((byte) 28);
        Registry snapshot = new Registry(seed);
        state = new AtomicReference(snapshot);
    }

    /**
     * synchronized so that two concurrent adds cannot copy the same snapshot and lose one of the
     * listeners.
     */
    public final synchronized void addListener(ConfigListener listener) {
        Registry current = (Registry) state.get();
        RegistryBuilder builder = new RegistryBuilder(current);
        builder.add(listener);
        Registry updated = new Registry(builder);
        state.set(updated);
    }
}
